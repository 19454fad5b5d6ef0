/*
 * Handler that reads an int "flag" from the message bundle. For flag 1 it stores the
 * CheckUpdateBean in activity.updateInfo and shows activity.updateDialog when the server version
 * code is higher than the installed one.
 */
package cn.selmezo.android.modules.other;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.entity.CheckUpdateBean;

import com.fennolio.bal.util.PackageUtil;

class UpdateCheckHandler extends Handler {
	final MainActivity activity;
	
	UpdateCheckHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.getData().getInt("flag")) {
		case 1:
			activity.updateInfo = ((CheckUpdateBean)msg.getData().getSerializable("message"));
			int currentVerCode = PackageUtil.getAppVersionCode();
			// An unparseable code stays 0: installed 12 and server "13" shows the dialog, while
			// "abc" does not.
			int verCode = 0;
			try {
				verCode = Integer.valueOf(activity.updateInfo.getVerCode()).intValue();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (currentVerCode < verCode) {
				activity.updateDialog.show();
			} 
			break;
		}
	}
}
