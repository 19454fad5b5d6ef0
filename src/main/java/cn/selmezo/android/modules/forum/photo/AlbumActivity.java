package cn.selmezo.android.modules.forum.photo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.adapter.FolderAdapter;
import cn.selmezo.android.modules.forum.utils.ImageBucket;
import cn.selmezo.android.modules.forum.utils.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册：按文件夹列出手机里的图片，点文件夹进入 ShowAllPhoto 勾选
 */
public class AlbumActivity extends Activity {
	// 各文件夹(ImageBucket)，FolderAdapter 和 FolderClickListener 读取
	public static ArrayList contentList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		ShowAllPhoto.done = false;
		((TextView) findViewById(R.id.title_middle_tv)).setText("相册");
		((ImageView) findViewById(R.id.title_left_iv)).setOnClickListener(new AlbumBackListener(this));
		loadBuckets();
		((ListView) findViewById(R.id.album_lv)).setAdapter(new FolderAdapter(this));
	}

	/**
	 * 从媒体库读出全部图片，按所在文件夹分组
	 */
	void loadBuckets() {
		contentList.clear();
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String name = cursor.getString(1);
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList();
					buckets.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.itemImage = cursor.getString(0);
				bucket.imageList.add(item);
				bucket.count++;
			}
		} finally {
			cursor.close();
		}
		contentList.addAll(buckets.values());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// ShowAllPhoto 里点了完成，相册一并关闭
		if (ShowAllPhoto.done) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		new AlbumBackListener(this).onClick(null);
	}
}
