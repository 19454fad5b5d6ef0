/*
 * Runs the countdown for the auth-code button in the background. Once a second, it posts a what=1
 * message to the update screen's handler, with arg1 counting down from 60 to 0.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 验证码倒数任务类
 */
class AuthCodeCountdownRunnable implements Runnable {
    /**
     * Shared by all instances. Each constructor raises it, so only the most recently created
     * countdown keeps running.
     */
    private static final AtomicInteger LATEST_GENERATION = new AtomicInteger();

    final GetAuthCodeClickListener clickListener;

    private final int generation;

    AuthCodeCountdownRunnable(GetAuthCodeClickListener clickListener) {
        this.clickListener = clickListener;
        this.generation = LATEST_GENERATION.incrementAndGet();
    }

    @Override
    public void run() {
        try {
            // Runs at most 61 ticks. It stops early once isVerifying turns false or a newer
            // countdown exists; for example, a second tap raises the counter to 2, so the first
            // runnable (generation 1) exits at its next check.
            for (int i = 60; i >= 0 && clickListener.updatePhoneNum.isVerifying && generation == LATEST_GENERATION.get(); i--) {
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
