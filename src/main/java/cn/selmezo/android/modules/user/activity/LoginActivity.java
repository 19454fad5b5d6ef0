/*
 * Hosts the login screen and hands the work to LoginController, built over the window's decor view
 * and the inherited dialog. onCreate sets the layout, wires the title back icon, then creates and
 * binds the controller. Results from activities started during login go to the controller before
 * the superclass sees them.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.login.LoginController;

public class LoginActivity extends BaseSwipeActivity {

    private LoginController loginHelper;

    protected void findViews() {
        findViewById(R.id.title_left_iv).setOnClickListener(new LoginButtonClickListener(this));
    }

    /**
     * The controller is given the decor view, so it needs setContentView to have run already.
     * Listeners are bound before the quick-login callback is set.
     */
    protected void initScreen() {
        loginHelper = new LoginController(this, getWindow().getDecorView(), dialog);
        loginHelper.bindListeners();
        loginHelper.setCallback(new LoginQuickLoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // loginHelper is created in onCreate, so it exists by the time any result arrives.
        loginHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_right_infoset);

        findViews();
        initScreen();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the inherited dialog, then finishes with a right-push animation, and the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
