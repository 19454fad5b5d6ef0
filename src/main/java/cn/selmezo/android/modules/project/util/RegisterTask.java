/*
 * Runs the account registration on a worker thread and reports the outcome to the manager's
 * handler as a message code.
 */
package cn.selmezo.android.modules.project.util;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

class RegisterTask implements Runnable {

    final XmppLoginManager manager;

    RegisterTask(XmppLoginManager xmppLoginManager) {
        manager = xmppLoginManager;
    }

    @Override
    public void run() {
        try {
            XMPPConnection connection = manager.connectionManager.getConnection();
            // a retry finds the shared connection still connected
            if (!connection.isConnected()) {
                connection.connect();
            }
            // The code 0 to 3 from register is forwarded unchanged as msg.what.
            int result = XmppRegistration.register(connection, manager.registerName, manager.registerPassword);
            manager.handler.sendEmptyMessage(result);

        } catch (XMPPException e) {
            e.printStackTrace();
            // Both failure paths send 4, which LoginHandler treats like no reply: initializing is
            // cleared.
            manager.handler.sendEmptyMessage(4);

        } catch (Exception e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(4);
        }

    }
}
