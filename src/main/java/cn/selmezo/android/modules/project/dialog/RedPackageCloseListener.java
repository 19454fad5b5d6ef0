/*
 * Click listener that cancels the red-package dialog it was built with.
 */
package cn.selmezo.android.modules.project.dialog;

import android.view.View;

class RedPackageCloseListener implements View.OnClickListener
{
  final RedPackageDialog dialog;

  RedPackageCloseListener(RedPackageDialog dialog)
  {
    this.dialog = dialog;
  }  

  @Override
  public void onClick(View v)
  {
	  dialog.cancel();
  }
}
