/*
 * Receives the nickname upload thread's result on the handler's thread. Code 1 means the server
 * accepted the nickname: it is saved to AppPreferences and the screen closes. Code 2 means
 * failure, and msg.obj may carry the exception. After any message the activity's isRequesting flag
 * is cleared, so the submit button can start another upload.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class NickNameHandler extends Handler {
    final NickNameModifyActivity activity;

    NickNameHandler(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                // The nickname is stored locally only after a successful reply; a null or empty
                // nickname leaves the screen open.
                if (activity.nickname != null && !TextUtils.isEmpty(activity.nickname)) {
                    AppPreferences.setNickname(activity.nickname);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case 2:
                // With an exception attached, a toast appears only if its message contains the
                // offline marker; other exceptions show nothing. A failure with no exception
                // always shows a toast.
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception exception = (Exception) msg.obj;
                    if (exception.getMessage() != null
                            && exception.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(activity.getApplicationContext(), "");
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Cleared after every message, unknown codes included, which ends the in-flight state set
        // by NickNameUploadThread.
        activity.isRequesting = false;
    }
}
