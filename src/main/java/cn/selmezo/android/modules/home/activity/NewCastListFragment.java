package cn.selmezo.android.modules.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;
import cn.selmezo.android.modules.home.bean.NewCastTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one channel; a row opens the article.
 */
public class NewCastListFragment extends Fragment {

	NewCastTab tab;
	ListView listView;
	NewCastListAdapter adapter;
	Handler handler;
	final List<BusinessNewCastFragmentBean> articles = new ArrayList<BusinessNewCastFragmentBean>();

	static NewCastListFragment newInstance(NewCastTab tab) {
		NewCastListFragment fragment = new NewCastListFragment();
		Bundle args = new Bundle();
		args.putSerializable("tab", tab);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tab = (NewCastTab) getArguments().getSerializable("tab");
		View root = inflater.inflate(R.layout.fragment_newcast_list, container, false);
		listView = (ListView) root.findViewById(R.id.newcast_list_lv);
		adapter = new NewCastListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewCastItemClickListener(this));
		handler = new NewCastListHandler(this);
		new NewCastListThread(this).start();
		return root;
	}
}
