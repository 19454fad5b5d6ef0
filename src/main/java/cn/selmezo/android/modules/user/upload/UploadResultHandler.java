/*
 * Turns upload result messages into UI outcomes on the fragment; every case cancels the loading
 * dialog and clears pending, so the submit button works again. Success (what 1, and what 0, which
 * does the same) empties the shared photo cache, marks the upload in preferences, flags the audit
 * list for refresh and closes the activities. what 2 shows the server's message, and what 3 shows
 * a fixed retry toast.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.user.utils.ActivityStack;

class UploadResultHandler extends Handler {
    final UploadProjectPicFragment owner;

    UploadResultHandler(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.loadingDialog.cancel();
                owner.pending = false;
                // Both lists and both counters are reset together, so the grid's cell count and
                // the progress loop start from zero on the next upload.
                ForumUploadCache.selectedImages.clear();
                ForumUploadCache.tempSelectedImages.clear();
                ForumUploadCache.lastProcessedCount = 0;
                ForumUploadCache.processedCount = 0;
                Toast.makeText(owner.getContextSafe(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                AppPreferences.setUpload(true);
                ForumUploadCache.sourceTag = "uploadproject";
                MyAuditProjectFragment.needRefresh = true;
                // ActivityStack's finishAll is called before this activity's own finish and its
                // slide-out transition.
                ActivityStack.getInstance().finishAll();
                owner.getActivity().finish();
                owner.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;

            case 2:
                owner.loadingDialog.cancel();
                owner.pending = false;
                Toast.makeText(owner.getContextSafe(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // Case 3 has no server text, so a fixed retry message is shown instead of msg.obj.
                owner.loadingDialog.cancel();
                owner.pending = false;
                Toast.makeText(owner.getContextSafe(), "上传失败！请重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                owner.loadingDialog.cancel();
                owner.pending = false;
                ForumUploadCache.selectedImages.clear();
                ForumUploadCache.tempSelectedImages.clear();
                ForumUploadCache.lastProcessedCount = 0;
                ForumUploadCache.processedCount = 0;
                Toast.makeText(owner.getContextSafe(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                AppPreferences.setUpload(true);
                ForumUploadCache.sourceTag = "uploadproject";
                MyAuditProjectFragment.needRefresh = true;
                ActivityStack.getInstance().finishAll();
                owner.getActivity().finish();
                owner.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;

        }
    }
}
