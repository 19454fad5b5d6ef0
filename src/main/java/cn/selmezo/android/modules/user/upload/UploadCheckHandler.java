/*
 * Applies the result of a single-project detail fetch on the handler's thread: code 1 opens the
 * upload screen in "checking" mode with the fetched record, and code 2 reports a failure. Either
 * way the loading dialog is dismissed and checking is cleared so another row can be tapped.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class UploadCheckHandler extends Handler {
    final MyAuditProjectFragment fragment;

    UploadCheckHandler(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {

            case 1:
                this.fragment.loadingDialog.cancel();
                intent = new Intent(this.fragment.getContextSafe(), MyUpLoadProjectActivity.class);
                intent.putExtra("from", "checking");
                // ProjectInfoFetchThread sets updateInfo on the fragment before sending code 1, so
                // it is non-null here.
                intent.putExtra("pid", this.fragment.updateInfo.getId());
                // The whole record goes into the intent, so its class must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("UPDATEINFOBEAN", this.fragment.updateInfo);
                intent.putExtra("PROJECTTYPE", this.fragment.updateInfo.getProjectType());
                this.fragment.getActivity().startActivity(intent);
                this.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                this.fragment.checking = false;
                break;
            case 2:
                this.fragment.loadingDialog.cancel();
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception ex = (Exception) msg.obj;
                    // Only a message containing the network-inactive text gets the network toast;
                    // other exceptions and a missing exception both get the generic failure toast.
                    if (ex.getMessage() != null && ex.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(this.fragment.getContextSafe(), "网络连接失败，请检查您的网络");
                    } else {
                        Toast.makeText(this.fragment.getContextSafe(), "项目信息获取失败！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.fragment.getContextSafe(), "项目信息获取失败！", Toast.LENGTH_LONG).show();
                }

                this.fragment.checking = false;
        }

    }
}
