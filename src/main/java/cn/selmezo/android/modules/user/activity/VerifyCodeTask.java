/*
 * Posts the phone number and code from the activity to the temporary-password check endpoint on a
 * background thread and reports the result to the retrieve-password handler.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class VerifyCodeTask implements Runnable {
	final VerifyClickListener	listener;

	VerifyCodeTask(VerifyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
	try 
    {
	// Values are read from the activity fields that VerifyClickListener set just before starting
	// this thread.
	Map param = new HashMap();
    param.put("phonenum", listener.activity.phoneNumber);
    param.put("authcode", listener.activity.verifyCode);
    String jsonString = HttpUtil.post("http://api.service.example/app_api/api/v1/my/password/temporary/check", param);
	Message msg = listener.activity.retrieveHandler.obtainMessage();
	// Code 7 carries the raw response; the handler opens the update screen when its response code
	// is "1".
	msg.what = 7;
	msg.obj = jsonString;
	listener.activity.retrieveHandler.sendMessage(msg);
	}catch (Exception e){
	e.printStackTrace();
    Message  msg = listener.activity.retrieveHandler.obtainMessage();
	// Code 5 shows the exception message in an alert and hides the loading dialog.
	msg.what = 5;
	msg.obj = e.getMessage();
	listener.activity.retrieveHandler.sendMessage(msg);
     }
   }
}
