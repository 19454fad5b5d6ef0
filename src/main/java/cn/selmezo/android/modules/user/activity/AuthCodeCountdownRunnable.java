package cn.selmezo.android.modules.user.activity;

import android.os.Message;

/**
 * 验证码倒数任务类
 */
class AuthCodeCountdownRunnable implements Runnable {
    final GetAuthCodeClickListener clickListener;

    AuthCodeCountdownRunnable(GetAuthCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            for (int i = 60; i >= 0 && clickListener.updatePhoneNum.isVerifying; i--) {
                Message msg = clickListener.updatePhoneNum.updateHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = i;
                clickListener.updatePhoneNum.updateHandler.sendMessage(msg);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
