/*
 * Shows the signed-in user's friends in a list and returns a chosen name to the caller. onCreate
 * builds the views and then asks the account API for the user id with the shared access token.
 * That callback asks the friendship API for 30 friends, and their response is parsed into User
 * objects and bound to a FriendsAdapter on the UI thread. Typing in the search box schedules a
 * filter two seconds after the last change. Picking a row or pressing back finishes with result
 * code FRIENDS_FOR_RESULT and the name in the friend_name extra.
 */
package cn.selmezo.android.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.pojo.User;
import cn.selmezo.android.ui.activity.SelectPopupWindow;

import com.baidu.mobstat.StatService;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.AccountAPI;
import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendActivity extends ListActivity {

	/**
	 * 显示好友列表
	 */
	private ListView listView;
	/**
	 * 好友列表
	 */
	List<User> users;
	/**
	 * 好友列表的适配器
	 */
	FriendsAdapter adapter;
	/**
	 * 刷新好友列表
	 */
	public static final int REFRESH_FRIENDS = 0;
	/**
	 * 关闭好友界面，并发送好友名称到发微博界面
	 */
	public static final int FRIENDS_FOR_RESULT = 1;

	Button send, back;

	TextView tvnowtite;

	// 好友搜索框
	EditText search;
    
	/**
	 * Shares the value 1 with FRIENDS_FOR_RESULT, but it is used only as a Handler message code,
	 * so the two never meet.
	 */
	protected static final int DO_SEARCH = 1;
	private long uid;
	/**
	 * 等待进度框
	 */
	private LinearLayout loadLinearLayout;
	/**
	 * 好友搜索
	 */
	public Handler handler = new Handler() {//控制延时加载
		public void handleMessage(android.os.Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case DO_SEARCH:
					if(search.getText()!= null) {
						// An empty search box skips filtering altogether, so clearing the text
						// keeps the last filtered list as it is.
						if(!"".equals(search.getText().toString())) {
							if(adapter != null) {
								adapter.doFilter(getTextFilter());
							}
						}
					}
					break;
				}
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.layout_friends);
		initView();
		getUid();
	}
	  @Override
      protected void onResume() {
          super.onResume();
          StatService.onResume(this);
      }

	  
	  @Override
      protected void onPause() {
          super.onPause();
          StatService.onPause(this);
      }

	  
	  
	/**
	 * 初始化控件
	 */
	private void initView() {
		// 初始化users
		users = new ArrayList<User>();
		// 获取用于显示好友列表的listView
		listView = getListView();
		// 设置好友选择之后点击事件
		listView.setOnItemClickListener(listener);
		// 获取发送按钮设置为不可见
		send = (Button) findViewById(R.id.title_bt_right);
		// The right title button is hidden; this screen returns results only through row taps and
		// the back button.
		send.setVisibility(View.INVISIBLE);
		// 获取返回按钮设置
		back = (Button) findViewById(R.id.title_bt_left);
		// 点击返回按钮
		back.setOnClickListener(new ontitlebtclick());
		// 获取头部显示好友标题
		tvnowtite = (TextView) findViewById(R.id.info);
		tvnowtite.setText(getString(R.string.friend));
		// 获取头部搜索框
		search = (EditText) findViewById(R.id.search);
		// 设置搜索框的提示语为@请输入用户名
		search.setHint(("@请输入用户名"));
		// 为搜索框添加监听
		search.addTextChangedListener(new searchTextWatcher());
		// This loading view is hidden on any request error and after the friends response is
		// handled, but it is left as it is when the uid response fails to parse.
		loadLinearLayout = (LinearLayout)findViewById(R.id.load_anm);

	}

	/**
	 * 返回搜索框内容
	 * 
	 * @return
	 */
	private String getTextFilter() {
		// Null is returned only if the search field has not been looked up yet.
		return search != null ? search.getText().toString() : null;
	}

	private class searchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Removing the pending message first restarts the 2000 ms wait on each change, so
			// filtering runs once only after typing pauses.
			handler.removeMessages(DO_SEARCH);
			handler.sendEmptyMessageDelayed(DO_SEARCH, 2000L);
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}

	}

	/**
	 * 点击事件监听
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TextView friendname = (TextView) view.findViewById(R.id.friend_name);
			// Without a readable name the activity still finishes, but no result is set, so the
			// caller gets the default result.
			if (friendname != null && friendname.getText() != null) {
				Intent returndata = new Intent();
				returndata.putExtra("friend_name", friendname.getText());
				setResult(FRIENDS_FOR_RESULT, returndata);
			}
			finish();
		}
	};

	public class ontitlebtclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bt_left:
				// Back returns whatever is typed in the search box as the friend name, even when
				// it is empty.
				Intent returndata = new Intent();
				if( search.getText() != null) {
					returndata.putExtra("friend_name", search.getText().toString());
				}
					
				setResult(FRIENDS_FOR_RESULT, returndata);
				finish();
				break;
			}
		}
	}

	/**
	 * 获取用户uid，之后加载好友列表
	 */
	private void getUid(){
		AccountAPI account = new AccountAPI(SelectPopupWindow.accessToken);
		account.getUid(uidListener);
	}
	
	private void getFriends(long uid) {
		FriendshipsAPI friendshipsAPI = new FriendshipsAPI(
				SelectPopupWindow.accessToken);
		// Asks for 30 friends starting from cursor 0.
		friendshipsAPI.friends(uid, 30, 0, true, friendListener);
	}

	private void hideLoading() {
		// The request callbacks may run off the UI thread, so the view change is posted through
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadLinearLayout.setVisibility(View.GONE);
			}
		});
	}

	RequestListener friendListener = new RequestListener() {
		@Override
		public void onIOException(IOException arg0) {
			hideLoading();
		}
		@Override
		public void onError(WeiboException arg0) {
			hideLoading();
		}
		@Override
		public void onComplete(String response) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// A parse failure is only printed; the loading view is hidden either way,
						// and the list keeps any adapter it had before.
						users = parse(response);
						adapter = new FriendsAdapter(FriendActivity.this, users);
						listView.setAdapter(adapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
					loadLinearLayout.setVisibility(View.GONE);
				}
			});
		}

		private List<User> parse(String res) throws Exception {
			JSONObject json = new JSONObject(res);
			// Expects a top-level users array, and each of its elements becomes one User.
			JSONArray jsonArray = json.getJSONArray("users");
			int length = jsonArray.length();
			List<User> users = new ArrayList<User>(length);
			for (int i = 0; i < length; i++) {
				users.add(new User(jsonArray.getJSONObject(i)));
			}
			return users;
		}
	};
	
	RequestListener uidListener = new RequestListener() {
		@Override
		public void onIOException(IOException arg0) {
			hideLoading();
		}
		@Override
		public void onError(WeiboException arg0) {
			hideLoading();
		}
		@Override
		public void onComplete(String response) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The friends request runs only after a uid is parsed; for a null or empty
						// response the id stays -1, and that value is still passed on.
						uid = parse(response);
						getFriends(uid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		private long parse(String jsonstr) throws Exception {
			long id = -1;
			if(jsonstr != null && !"".equals(jsonstr)) {
				JSONObject result = new JSONObject(jsonstr);
				id = result.getLong("uid");
			}
			return id;
		}
	};
}
