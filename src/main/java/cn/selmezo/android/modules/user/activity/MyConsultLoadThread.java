/*
 * Fetches one page of the user's consultations on a worker thread and hands it to MyConsultHandler
 * through the activity's fetchedList field.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.MyConsultBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class MyConsultLoadThread extends Thread
{
	final MyConsultActivity activity;
	
	MyConsultLoadThread(MyConsultActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		// Set here and cleared by MyConsultHandler after it handles the result.
		activity.loading = true;
		try 
		{
			if (activity.loadMore == false) 
				activity.page = 0;
			
			String url = "http://api.service.example/backend/api/v1/consult/myConsults?userid=" + activity.userId + "&page=" + activity.page + "&page.size=" + activity.pageSize + "&version=v0";
			String result = HttpUtil.get(url);
			activity.fetchedList = JSON.parseArray(result, MyConsultBean.class);
			
			// Fewer rows than pageSize marks the last page: with pageSize 10, 7 rows send 3 and 10
			// rows send 1.
			if (activity.fetchedList.size() < activity.pageSize) 
				activity.consultHandler.sendEmptyMessage(3);
			else 
				activity.consultHandler.sendEmptyMessage(1);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 2;
			message.obj = e;
			// Any exception from the request or the parsing arrives as what 2, with the exception
			// in obj for the handler's offline check.
			activity.consultHandler.sendMessage(message);
		}
	}
}
