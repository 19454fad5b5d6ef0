/*
 * Shows an HTML page bundled in the app's assets inside a WebView, under a title bar with a back
 * button. onCreate inflates the layout and binds the views, and only then calls initScreen.
 * initScreen sets the title, wires the back listener and loads the page, using the views findViews
 * assigned.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

public class CompensationInfoActivity extends BaseSwipeActivity {

    private ImageView titleLeftImage;
    private TextView titleText;
    private WebView webView;


    @Override
    protected void findViews() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
        webView = (WebView) findViewById(R.id.compensation_info_web);
    }

    @Override
    protected void initScreen() {
        titleText.setText("先行赔付");
        titleLeftImage.setOnClickListener(new CompensationBackListener(this));
        // The android_asset path reads the page from the APK's assets folder, not from the
        // network.
        webView.loadUrl("file:///android_asset/data/page.html");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compensation_info);
        findViews();

        //Do setup residually,
        initScreen();
    }


}
