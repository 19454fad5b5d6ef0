package cn.selmezo.android.modules.project.dialog;

import android.view.View;

class RedPackageCloseListener implements View.OnClickListener
{
  final RedPackageDialog dialog;

  RedPackageCloseListener(RedPackageDialog paramRedPackageDialog)
  {
    this.dialog = paramRedPackageDialog;
  }  

  @Override
  public void onClick(View paramView)
  {
	  dialog.cancel();
  }
}
