/*
 * Counts down from 60 to 0 on a background thread and sends one what=1 message per second to the
 * activity's bindPhoneHandler, with the remaining count in arg1.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

class CountdownRunnable implements Runnable {

    final BindPhoneClickListener owner;

    CountdownRunnable(BindPhoneClickListener bindPhoneActionListener) {
        this.owner = bindPhoneActionListener;
    }

    @Override
    public void run() {
        try {
            int count = 60;
            // The verifying flag is checked before each send, so clearing it stops the loop within
            // about a second. A full run sends 61 messages, for counts 60 down to 0.
            while (count >= 0 && owner.activity.verifying) {
                Message msg = owner.activity.bindPhoneHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = count;
                owner.activity.bindPhoneHandler.sendMessage(msg);
                Thread.sleep(1000);
                count--;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
