/*
 * Applies update-check results for the function-info screen, picking the case from the "flag" int
 * in the message's data bundle rather than from what. Flag 1 stores the received CheckUpdateBean
 * on the activity, where the update download later reads its URL. It shows the top banner only
 * when the server's version code is higher than the installed one. Flag 2 reports a failure.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.selmezo.android.modules.user.entity.CheckUpdateBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.fennolio.bal.util.PackageUtil;

class FunctionInfoHandler extends Handler
{
	final FunctionInfoActivity activity;
	
	FunctionInfoHandler(FunctionInfoActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.getData().getInt("flag")) 
		{
		case 1:
			activity.updateBean = (CheckUpdateBean) msg.getData().getSerializable("message");
			int versionCode = PackageUtil.getAppVersionCode();
			int remoteVersionCode = Integer.valueOf(activity.updateBean.getVerCode());
			// With a local code of 12 and a remote code of 13 the banner shows; 13 against 13
			// hides it.
			if (versionCode < remoteVersionCode) 
			{
				activity.topLayout.setVisibility(View.VISIBLE);
				activity.topTextView.setText("检测新版本：" + "78商机 " + remoteVersionCode);
			} 
			else 
				activity.topLayout.setVisibility(View.GONE);
			break;
		case 2:
			// An exception whose message contains "net is not Active" gets the network-failure
			// tip; anything else gets a generic failure toast.
			if (msg.obj != null && msg.obj instanceof Exception) 
			{
				Exception err = (Exception) msg.obj;
				if (err.getMessage() != null && err.getMessage().contains("net is not Active")) 
					ToastUtil.showTip(activity.getApplicationContext(), "网络连接失败，请检查您的网络");
				else Toast.makeText(activity.getApplicationContext(), "检查失败", Toast.LENGTH_LONG).show();
			} 
			else 
				Toast.makeText(activity.getApplicationContext(), "检查失败", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
