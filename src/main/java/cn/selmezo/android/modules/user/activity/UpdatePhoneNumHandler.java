/*
 * Turns worker results into UI changes for the phone-change flow on UpdatePhoneNum. Code 1 drives
 * the verify button countdown, and code 6 handles the response to a code request. Code 9 handles
 * the response to the change submitted by PhoneUpdateTask, and code 17 shows that task's exception
 * text. A successful code 6 sets isSubmitting, which UpdatePhoneNumClickListener needs before it
 * submits, so code 6 has to succeed before code 9 can be produced.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class UpdatePhoneNumHandler extends Handler {

    final UpdatePhoneNum owner;

    UpdatePhoneNumHandler(UpdatePhoneNum owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 is the number of seconds left. At 0 the button text is restored and the
                // button becomes clickable again.
                if (msg.arg1 == 0) {
                    this.owner.verifyButton.setText("获取验证码");
                    this.owner.verifyButton.setClickable(true);
                    return;
                }
                // For example, arg1 of 45 shows "45 秒后重试" and keeps the button unclickable.
                this.owner.verifyButton.setText(new StringBuilder(String.valueOf(msg.arg1))
                        .append(" 秒后重试").toString());
                this.owner.verifyButton.setClickable(false);
                return;
            case 6:
                // A null obj ends handling without any toast.
                if (msg.obj != null) {
                    String result = msg.obj.toString();
                    // An empty response toasts a fetch failure without parsing.
                    if (result == null || "".equals(result)) {
                        ToastUtil.showToast(this.owner,"获取失败");
                        return;
                    }
                    try {
                        String retCode = JSONObject.parseObject(result).getString("respondcode");
                        // Success only sets isSubmitting; the button is left as it is.
                        if ("1".equals(retCode)) {
                            this.owner.isSubmitting = true;
                            return;
                        }
                        // On a failure code, the server's responddesc is shown, isVerifying is
                        // cleared, and the button is restored to its clickable "get code" state.
                        String retDesc = JSONObject.parseObject(result).getString("responddesc");
                        ToastUtil.showToast(this.owner,retDesc);
                        this.owner.isVerifying = false;
                        this.owner.verifyButton.setText("获取验证码");
                        this.owner.verifyButton.setClickable(true);
                        return;
                    } catch (Exception e) {
                        // Malformed JSON lands here; only a toast is shown and no state changes.
                        e.printStackTrace();
                        ToastUtil.showToast(this.owner,"获取失败,未知错误");
                        return;
                    }
                }
                return;
            case 9:
                if (msg.obj != null) {
                    String result = msg.obj.toString();
                    if (result == null || "".equals(result)) {
                        ToastUtil.showToast(this.owner,"验证失败");
                        return;
                    }
                    try {
                        String retCode = JSONObject.parseObject(result).getString("respondcode");
                        if ("1".equals(retCode)) {
                            // On success, a dialog opens whose confirm button runs
                            // PhoneUpdateSuccessListener, which stores the number and closes the
                            // screen.
                            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.owner);
                            alertDialog.setTitle("恭喜您，手机号变更成功！");
                            alertDialog.setPositiveButton("确定",
                                    new PhoneUpdateSuccessListener(this));
                            alertDialog.show();
                            return;
                        }
                        // Any other code shows responddesc and leaves the form open for another
                        // try.
                        String retDesc = JSONObject.parseObject(result).getString("responddesc");
                        ToastUtil.showToast(this.owner,retDesc);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(this.owner,"验证失败,未知错误");
                        return;
                    }
                }
                return;
            case 17:
                // obj is the exception message from PhoneUpdateTask; a null message shows nothing.
                if (msg.obj != null) {
                    ToastUtil.showToast(this.owner,msg.obj.toString());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
