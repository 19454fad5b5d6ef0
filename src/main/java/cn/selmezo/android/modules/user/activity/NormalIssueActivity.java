/*
 * Shows a help screen with a fixed title, a back icon and two tappable rows, each given its own
 * listener object in initListeners that receives this activity.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseActivity;

public class NormalIssueActivity extends BaseActivity {
    
    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout firstEntryLayout;
    private RelativeLayout secondEntryLayout;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the inflated
        // content.
        setContentView(R.layout.activity_normal_issue);
        initViews();
        // initListeners runs after initViews because it dereferences the view fields that
        // initViews fills; the reverse order would throw a NullPointerException.
        initListeners();
        pageName = "commonpro";
    }
    
    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.custom_title_icon);
        titleView = (TextView)findViewById(R.id.custom_title);
        firstEntryLayout = (RelativeLayout)findViewById(R.id.send_img_layout);
        secondEntryLayout = (RelativeLayout)findViewById(R.id.send_tel_layout);
        
        titleView.setText("常见问题");
    }
    
    protected void initListeners() {
        backButton.setOnClickListener(new NormalIssueImageClickListener(this));
        firstEntryLayout.setOnClickListener(new NormalIssueFirstClickListener(this));
        secondEntryLayout.setOnClickListener(new NormalIssueSecondClickListener(this));
    }

}
