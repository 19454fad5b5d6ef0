/*
 * Maps a list of User objects to rows that show screen name and id, and filters that list in place
 * by name substring. The constructor keeps the list it is given rather than a copy, so filtering
 * also changes the caller's list. Users that fail a filter are held in delList and put back before
 * the next filter runs.
 */
package cn.selmezo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.pojo.User;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	public List<User> users;
	List<User> delList = new ArrayList<User>();
	Context mContext;
	
	public FriendsAdapter(Context context, List<User> users) {
		this.users = users;
		mContext =  context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return  users != null ? users.size()  : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return  users != null ? users.get(arg0)  : null;
	}

	@Override
	public long getItemId(int arg0) {
		return users != null ? users.get(arg0).getId(): 0;
	}
	
	public void doClear(){
		if(users != null) {	
			users.clear();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 
	 * @param value 过滤关键字
	 */
	public void doFilter(String value){
		if(users != null) {	
			// Putting back earlier removals first means each filter is tested against the full
			// list, not against the previous result.
			users.addAll(delList);
			delList.clear();
			
			for(User user : users) {
				String username = user.getName();
				// Users with a null name are never removed, and matching uses case-sensitive
				// indexOf.
				if(username != null && (username.indexOf(value) == -1)){
					delList.add(user);
				}
			}
			
			users.removeAll(delList);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View myView;
		if(convertView != null) {
			myView = convertView;
		}else {
			myView= LayoutInflater.from(mContext).inflate(R.layout.friendsitemview,null);
		}
		// A new holder is built on every call and the views are looked up again; the holder is
		// never stored on the row.
		ViewHolder  holder = new ViewHolder();
		holder.friendName = (TextView) myView.findViewById(R.id.friend_name);
		holder.id = (TextView)myView. findViewById(R.id.friend_id);
		holder.friendName.setText(users.get(position).getScreenName());
		holder.id.setText(String.valueOf(users.get(position).getId()));
		return myView;
	}
	
	static class ViewHolder{
		TextView friendName;
		TextView id;
	}
}
