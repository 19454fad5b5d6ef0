/*
 * Keeps the shared XmppLoginManager.loginSuccess flag in step with the Smack connection: a close,
 * an error, a pending reconnect and a failed reconnect all clear it, and only a successful
 * reconnect sets it again.
 */
package cn.selmezo.android.modules.project.xmpp;

import cn.selmezo.android.modules.project.service.MsfService;
import cn.selmezo.android.modules.project.util.XmppLoginManager;

import org.jivesoftware.smack.ConnectionListener;

public class ConnectionStateListener implements ConnectionListener
{
  private MsfService service;

  public ConnectionStateListener(MsfService service)
  {
    this.service = service;
  }

  @Override
  public void connectionClosed()
  {
    // Cleared on a normal close too, so code reading the flag treats the connection as down.
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void connectionClosedOnError(Exception e)
  {
    XmppLoginManager.loginSuccess = false;
    e.getMessage().equals("stream:error (conflict)");
  }

  @Override
  public void reconnectingIn(int seconds)
  {
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void reconnectionFailed(Exception e)
  {
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void reconnectionSuccessful()
  {
    XmppLoginManager.loginSuccess = true;
  }
}
