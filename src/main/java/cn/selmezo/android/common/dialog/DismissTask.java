/*
 * When run, sends an empty message to the dialog's own handler, which then cancels the dialog.
 */
package cn.selmezo.android.common.dialog;

class DismissTask implements Runnable {
    final LoadingDialog dialog;

    DismissTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.handler.sendEmptyMessage(0);
    }
}
