/*
 * Back-button handler for MyProjectActivity. It empties the static forum upload text cache,
 * finishes the activity and plays the slide-right exit transition.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

class ProjectBackClickListener implements View.OnClickListener {
    final MyProjectActivity activity;

    ProjectBackClickListener(MyProjectActivity myProjectActivity) {
        activity = myProjectActivity;
    }

    @Override
    public void onClick(View view) {
        ForumUploadCache.cachedText = "";
        activity.finish();
        // Must come right after finish() to replace the default exit animation.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
