/*
 * Sends the feedback form on a background thread. It reads the three text fields and posts them to
 * the feedback endpoint. It then reports to the activity's handler with what 1 on success or what
 * 2 on any failure.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;

class FeedbackSubmitThread extends Thread
{
	final FeedbackSubmitListener feedback;
	
	FeedbackSubmitThread(FeedbackSubmitListener feedback) 
	{
		this.feedback = feedback;
	}
	
	@Override
	public void run() 
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fbdesc", feedback.activity.contentEditText.getText().toString());
		params.put("contact", feedback.activity.contactEditText.getText().toString());
		params.put("address", feedback.activity.addressEditText.getText().toString());
		
		try 
		{
			String requestUrl = "http://api.service.example/backend/api/v1/my/feedback";
			String result = HttpUtil.post(requestUrl, params);
			JSONObject object = JSON.parseObject(result);
			String returnCode = (String) object.get("respondcode");
			// Only a "respondcode" of "1" counts as success; a missing code or any other value
			// sends what 2 with no object attached.
			if ("1".equals(returnCode)) 
			{
				feedback.activity.handler.sendEmptyMessage(1);
			} 
			else 
			{
				feedback.activity.handler.sendEmptyMessage(2);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 2;
			// Unlike the plain failure above, this failure carries the exception in obj so the
			// receiver can inspect it.
			message.obj = e;
			feedback.activity.handler.sendMessage(message);
		}
	}
}
