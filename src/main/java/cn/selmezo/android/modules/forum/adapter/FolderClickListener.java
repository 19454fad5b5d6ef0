/*
 * Opens ShowAllPhoto for the tapped folder. The folder's image list is handed over through the
 * static ShowAllPhoto.photoItems field, which is set before the activity starts, and the folder
 * name travels as the folderName extra. The row's chooseBack marker is then made visible.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.selmezo.android.modules.forum.photo.AlbumActivity;
import cn.selmezo.android.modules.forum.photo.ShowAllPhoto;
import cn.selmezo.android.modules.forum.utils.ImageBucket;

import java.util.ArrayList;

class FolderClickListener implements View.OnClickListener {
	
	final FolderAdapter adapter;
	private int position;
	private Intent intent;
	private ImageView chooseBack;
	
	public FolderClickListener(FolderAdapter a, int position, Intent intent, ImageView chooseBack) {
		this.adapter = a;
		this.position=position;
		this.intent=intent;
		this.chooseBack=chooseBack;
	}

	@Override
	public void onClick(View v) {
		// A cast of the same list, so later changes to photoItems also reach the bucket's list.
		ShowAllPhoto.photoItems = (ArrayList) ((ImageBucket) AlbumActivity.contentList.get(position)).imageList;
        Intent intent = new Intent();
        intent.putExtra("folderName", ((ImageBucket) AlbumActivity.contentList.get(position)).bucketName);
		intent.setClass(adapter.context, ShowAllPhoto.class);
        adapter.context.startActivity(intent);
        chooseBack.setVisibility(View.VISIBLE);
	}
}
