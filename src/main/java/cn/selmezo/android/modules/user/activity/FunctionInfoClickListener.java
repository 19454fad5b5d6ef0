/*
 * Opens the function-info screen from the settings screen on click, with a slide-in from the
 * right.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

   class FunctionInfoClickListener implements View.OnClickListener {
        
	  final SettingActivity activity;

	  FunctionInfoClickListener(SettingActivity activity) {
              this.activity = activity;
          }
  
          @Override
  		public void onClick(View v) {
              Intent i = new Intent(activity, FunctionInfoActivity.class);
              activity.startActivity(i);
              // Must follow startActivity directly so these animations replace the default
              // transition for this launch.
              activity.overridePendingTransition(R.anim.push_left_in,
                      R.anim.push_left_out);
          }
      }
