package cn.selmezo.android.modules.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that hold fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected String pageName = "";
}
