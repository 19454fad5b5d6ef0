/*
 * Click listener that opens the red-package activity with a slide-in animation and then cancels
 * the dialog.
 */
package cn.selmezo.android.modules.project.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;

class RedPackageGoListener implements View.OnClickListener
{
  final RedPackageDialog dialog;

  RedPackageGoListener(RedPackageDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
	  // The dialog's context is cast to Activity, so the dialog must have been created with an
	  // Activity context.
	  Intent intent = new Intent(dialog.context, MyRedPackageActivity.class);
	  ((Activity)dialog.context).startActivity(intent);
	  ((Activity)dialog.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	  dialog.cancel();
  }
}
