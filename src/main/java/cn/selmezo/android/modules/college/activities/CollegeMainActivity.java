/*
 * Shows the article categories and a search button. Each onResume starts ArticleCountThread, whose
 * reply through mainHandler sets hasArticles and redraws categoryAdapter, so the newer-articles
 * state is checked again every time the screen returns. onCreate calls initScreen before
 * setupViews because setupViews uses the views that initScreen looks up.
 */
package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

public class CollegeMainActivity extends BaseSwipeActivity {

	private ListView listView;
	CollegeListAdapter categoryAdapter;
	/**
	 * Holds eleven entries, and CollegeMainItemClickListener handles positions 0 to 10.
	 */
	String[] categories = { "", "", "", "", "", "", "", "", "","", "" };
	boolean loading = false;
	@SuppressLint("HandlerLeak")
	Handler mainHandler = new MainHandler(this);
	/**
	 * Written only by MainHandler on the main thread.
	 */
	boolean hasArticles = false;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	
	/**
	 * Starts the background count check and is called from onResume.
	 */
	public void findViews() {
		new ArticleCountThread(this).start();
	}

	protected void initScreen() {
		
		this.listView = (ListView)this.findViewById(R.id.college_main_list);
		this.leftImage = (ImageView)this.findViewById(R.id.title_left_iv);
		this.rightImage = (ImageView)this.findViewById(R.id.title_right_iv);
		this.titleText = (TextView)this.findViewById(R.id.title_middle_tv);
		
	}

	protected void setupViews() {
		this.titleText.setText("");
		this.rightImage.setImageResource(R.drawable.sy_so_q);
		this.rightImage.setOnClickListener(new SearchClickListener(this));;
		this.leftImage.setOnClickListener(new CollegeMainBackListener(this));
		categoryAdapter = new CollegeListAdapter(this);

		listView.setDivider(null);
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(new CollegeMainItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.college_activity_main);
		this.initScreen();
		this.setupViews();

	}

	@Override
	public void onResume() {
		// It runs before super.onResume, so a count request goes out on every resume, including
		// the first one after onCreate.
		this.findViews();
		super.onResume();
	}

}
