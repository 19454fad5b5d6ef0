package cn.selmezo.android.modules.forum.photo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.adapter.SelectImageAdapter;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

import java.util.ArrayList;

/**
 * 一个文件夹里的全部图片，勾选后点完成放入已选图片
 */
public class ShowAllPhoto extends Activity {
	// 当前文件夹的图片(ImageItem)，由 FolderClickListener 置入
	public static ArrayList photoItems = new ArrayList();
	// 点了完成；AlbumActivity 回到前台时据此关闭
	static boolean done = false;
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_show_all_photo);
		((TextView) findViewById(R.id.title_middle_tv)).setText(getIntent().getStringExtra("folderName"));
		((ImageView) findViewById(R.id.title_left_iv)).setOnClickListener(new PhotoBackListener(this));
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new PhotoDoneListener(this));
		showCount();
		SelectImageAdapter adapter = new SelectImageAdapter(this, photoItems, ForumUploadCache.tempSelectedImages);
		adapter.setCheckListener(new PhotoCheckListener(this));
		((GridView) findViewById(R.id.show_all_gv)).setAdapter(adapter);
	}

	void showCount() {
		okButton.setText("完成(" + ForumUploadCache.tempSelectedImages.size() + "/" + PhotoCheckListener.MAX_COUNT + ")");
	}
}
