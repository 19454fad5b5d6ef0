/*
 * Handles detail-load results on the main thread. The result is chosen by the "flag" int in the
 * message Bundle, not by what. Flag 1 calls onDataLoaded. Flag 2 puts the loading view into retry
 * state 4, after showing a toast for some errors.
 */
package cn.selmezo.android.modules.project;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ProjectDetailMessageHandler extends Handler {

    final ProjectDetailActivity activity;

    ProjectDetailMessageHandler(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (null != bundle) {
            // A Bundle without "flag" yields 0, which falls to default and does nothing.
            int loadingFlag = bundle.getInt("flag");
            switch (loadingFlag) {
                case 1:
                    activity.onDataLoaded();
                    break;
                case 2:
                    if (msg.obj != null && msg.obj instanceof Exception) {
                        Exception exception = (Exception) msg.obj;
                        if (exception.getMessage() != null) {
                            // The toast appears only for exceptions whose message contains this
                            // text. Any other failure goes straight to state 4.
                            if (exception.getMessage().contains("net is not Active")) {
                                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // 加载失败，切换到重试状态
                    activity.loadingView.setState(4);
                    break;
                default:
                    break;
            }
        }
    }
}
