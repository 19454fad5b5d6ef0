/*
 * Static info screen with a title, a compensation info view and a project button, each wired to a
 * helper listener that receives this activity. onCreate reads the "from" extra into the
 * package-visible from field before the listeners exist, then binds the views and wires them.
 * initScreen must follow findViews because it uses the views findViews assigns.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

public class CompenInAdvanceActivity extends BaseSwipeActivity {

    private ImageView titleLeftImage;
    private TextView titleText, compensationInfo;
    private Button projectButton;
    /**
     * Defaults to "1" and is replaced only by a non-empty "from" extra.
     */
    String from = "1";

    private void readFromIntent() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }
    }

    @Override
    protected void findViews() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
        compensationInfo = (TextView) findViewById(R.id.compensation_info);
        projectButton = (Button) findViewById(R.id.compensation_project_btn);
    }

    @Override
    protected void initScreen() {
        titleText.setText("先行赔付");
        titleLeftImage.setOnClickListener(new CompenInAdvanceBackListener(this));
        projectButton.setOnClickListener(new CompenInAdvanceNextListener(this));
        compensationInfo.setOnClickListener(new CompenInAdvanceInfoListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compensation);
        readFromIntent();
        findViews();
        initScreen();
    }


}
