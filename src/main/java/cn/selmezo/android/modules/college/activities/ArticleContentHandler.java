/*
 * Applies background results to ArticleContentActivity on the handler's thread. What 0 clears the
 * collect icon's selected state and the loaded flag, and what 1 sets both. What 2 reports a
 * failure and clears loaded.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class ArticleContentHandler extends Handler {
	final ArticleContentActivity activity;

	ArticleContentHandler(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.collectIv.setSelected(false);
			activity.loaded = false;
			break;
		case 1:
			activity.collectIv.setSelected(true);
			activity.loaded = true;
			break;
		case 2:
			// An exception whose message mentions an inactive network gets a toast, and any other
			// exception shows nothing. A message without an exception object gets a long toast.
			if(msg.obj!=null && msg.obj instanceof Exception){
				
				Exception e = (Exception)msg.obj;
				if(e.getMessage()!=null && e.getMessage().contains("net is not Active")){
					ToastUtil.showMessage(activity.getApplicationContext(), "");
				}
				
			}else{
				Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			}
			
			activity.loaded = false;
			break;
		}
	}
}
