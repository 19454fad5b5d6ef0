/*
 * Turns the replies of the background password tasks into UI changes on the handler's thread.
 * what=1 and what=2 come from UpdatePasswordRunnable (temporary and ordinary change), what=4 from
 * BindPasswordRunnable (set password), and what=3 from either on an exception. Replies are JSON:
 * respondcode "1" means success, and on failure the responddesc text is shown. A successful change
 * swaps updatePasswdLayout for updateOkLayout; a successful set closes the screen.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 更新密码结果处理器
 */
class PasswordUpdateHandler extends Handler {
    final UpdatePasswdActivity updatePasswdActivity;

    PasswordUpdateHandler(UpdatePasswdActivity updatePasswdActivity) {
        this.updatePasswdActivity = updatePasswdActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //修改临时密码的结果
                String tmpStr = "";
                Dialog tmpDialog;
                // A null obj is treated like an empty reply, so the emptiness check below covers
                // both cases.
                if (msg.obj == null) {
                    tmpStr = "";
                } else {
                    tmpStr = msg.obj.toString();
                }

                // An empty reply shows a dialog with a fixed failure text, and a touch outside the
                // dialog closes it.
                if (TextUtils.isEmpty(tmpStr)) {
                    tmpDialog = new AlertDialog.Builder(updatePasswdActivity)
                            .setMessage("修改失败，无返回值").setCancelable(false).create();
                    tmpDialog.setCanceledOnTouchOutside(true);
                    tmpDialog.show();
                    break;
                } else {
                    JSONObject tmpJsonOb = null;
                    // A reply that cannot be parsed is only logged here; the null check below then
                    // turns it into a failure toast.
                    try {
                        tmpJsonOb = JSONObject.parseObject(tmpStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tmpJsonOb == null) {
                        ToastUtil.showMessage(updatePasswdActivity.getApplicationContext(), "修改失败，无返回值");
                        break;
                    }
                    String tmpRespCode = tmpJsonOb.getString("respondcode");
                    // Only the exact string "1" counts as success. Any other code shows the
                    // server's responddesc in a dialog.
                    if (!tmpRespCode.equals("1")) {
                        String tmpMsg = JSONObject.parseObject(tmpStr).getString("responddesc");
                        tmpDialog = new AlertDialog.Builder(
                                updatePasswdActivity).setMessage(tmpMsg)
                                .setCancelable(false).create();
                        tmpDialog.setCanceledOnTouchOutside(true);
                        tmpDialog.show();
                        break;
                    }
                    // On success, the phone number the screen holds is saved to AppPreferences.
                    // Then the loading dialog closes and the success layout replaces the form.
                    AppPreferences.setPhoneNum(updatePasswdActivity.phoneNum);
                    updatePasswdActivity.loadingDialog.cancel();
                    updatePasswdActivity.updateOkLayout.setVisibility(View.VISIBLE);
                    updatePasswdActivity.updatePasswdLayout.setVisibility(View.GONE);
                    break;
                }
            case 2: //修改密码的结果
                // The loading dialog is closed first, so it goes away whatever the reply contains.
                updatePasswdActivity.loadingDialog.cancel();
                if (msg.obj != null) {
                    JSONObject jsonObject = JSONObject.parseObject(msg.obj.toString());
                    // Code "1" shows the success layout, and "-1" means the old password was
                    // wrong. Any other code, or a null obj, changes nothing beyond closing the
                    // dialog.
                    if (jsonObject.getString("respondcode").equals("1")) {
                        updatePasswdActivity.updateOkLayout.setVisibility(View.VISIBLE);
                        updatePasswdActivity.updatePasswdLayout.setVisibility(View.GONE);
                    } else if (jsonObject.getString("respondcode").equals("-1")) {
                        ToastUtil.showMessage(updatePasswdActivity.getApplicationContext(), "原密码输入错误，请重新输入");
                    }
                }
                break;
            case 3: //请求出错
                updatePasswdActivity.loadingDialog.cancel();
                // Here obj is the exception message that the runnables put there.
                ToastUtil.showMessage(updatePasswdActivity.getApplicationContext(), msg.obj.toString());
                break;
            case 4: //设置密码的结果
                String tmpStr1 = "";
                Dialog tmpDialog1;
                if (msg.obj == null) {
                    tmpStr1 = "";
                } else {
                    tmpStr1 = msg.obj.toString();
                }

                if (TextUtils.isEmpty(tmpStr1)) {
                    tmpDialog1 = new AlertDialog.Builder(updatePasswdActivity)
                            .setMessage("设置失败，无返回值").setCancelable(false).create();
                    tmpDialog1.setCanceledOnTouchOutside(true);
                    tmpDialog1.show();
                } else {
                    JSONObject tmpJsonOb1 = JSONObject.parseObject(tmpStr1);
                    String tmpRespCode1 = tmpJsonOb1.getString("respondcode");
                    if (tmpRespCode1.equals("1")) {
                        //respondcode为1表示密码设置成功，关闭界面
                        AppPreferences.setOutUserId("mimayoule123");
                        updatePasswdActivity.loadingDialog.cancel();
                        updatePasswdActivity.finish();
                        updatePasswdActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        // On failure, the server's responddesc is shown in a dialog and the screen
                        // stays open.
                        String tmpMsg1 = JSONObject.parseObject(tmpStr1).getString("responddesc");
                        tmpDialog1 = new AlertDialog.Builder(
                                updatePasswdActivity).setMessage(tmpMsg1)
                                .setCancelable(false).create();
                        tmpDialog1.setCanceledOnTouchOutside(true);
                        tmpDialog1.show();
                        break;
                    }
                }
                break;
        }
    }
}
