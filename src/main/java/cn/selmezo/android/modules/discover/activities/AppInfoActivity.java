/*
 * Shows details for one app named by the "id" intent extra: header image, name, description,
 * version, size, a horizontal screenshot gallery with page dots, and a download or install button.
 * onCreate reads the id, binds the views, and sets up the gallery, which also starts a background
 * fetch. It then registers a package broadcast receiver, which onDestroy unregisters. Fetched data
 * is read from appJson by showAppDetails and showGalleryImages; both are package-visible so the
 * helper handler objects built with this activity can call them. imageUrls is the same list object
 * given to GalleryAdapter, so URLs added to it appear after notifyDataSetChanged.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.discover.adapter.GalleryAdapter;
import cn.selmezo.android.modules.discover.utils.AppInstallHelper;
import cn.selmezo.android.modules.discover.widget.MyRecyclerView;
import cn.selmezo.android.modules.user.entity.AppListBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class AppInfoActivity extends Activity {
    private ImageView titleLeftImage;
    private TextView titleText;
    String appId;
    ArrayList imageUrls;
    private GalleryAdapter galleryAdapter;
    private CacheImageView appImage;
    private TextView appTitle;
    private TextView appInfo;
    private TextView appVersion;
    private TextView appSize;
    private TextView downloadButton;
    private MyRecyclerView imageList;
    private LinearLayout dotContainer;
    private TextView appInformation;
    List dotViews = new ArrayList();
    AppListBean appBean;
    JSONObject detailsJson;
    /**
     * Starts as an empty object; fastjson's getString returns null for an absent key instead of
     * throwing.
     */
    JSONObject appJson = new JSONObject();

    @SuppressLint("HandlerLeak")
    Handler detailHandler = new AppInfoHandler(this);
    @SuppressLint("HandlerLeak")
    Handler galleryHandler = new AppInfoDownloadHandler(this);
    /**
     * Created with the activity, registered in registerPackageReceiver and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver packageReceiver = new AppInstallReceiver(this);

    private void findViews() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
        titleText.setText("应用详情");
        appImage = (CacheImageView) findViewById(R.id.app_info_iv);
        imageList = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        dotContainer = (LinearLayout) findViewById(R.id.dot_contain);
        appInformation = (TextView) findViewById(R.id.app_information_tv);
        appTitle = (TextView) findViewById(R.id.app_info_title_tv);
        appInfo = (TextView) findViewById(R.id.app_info_info_tv);
        appVersion = (TextView) findViewById(R.id.app_version_tv);
        appSize = (TextView) findViewById(R.id.app_size_tv);
        downloadButton = (TextView) findViewById(R.id.app_info_download_btn);
    }

    /**
     * Zero collapses the gallery to 0 height so it takes no space. Any other value uses the
     * decoded height of the yyxq_dt drawable; for example, 1 sets lp.height to that bitmap's pixel
     * height.
     */
    private void setGalleryHeight(int isExist) {
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.yyxq_dt);
        int height = bm.getHeight();
        ViewGroup.LayoutParams lp = imageList.getLayoutParams();
        if (isExist == 0) {
            lp.height = 0;
        } else {
            lp.height = height;
        }
        imageList.setLayoutParams(lp);
    }

    /**
     * Images are cached in memory and on disk and start loading after a 1000 ms delay, with
     * fxapp_cs shown meanwhile. A URL not starting with "http" gets a fixed API base prefixed, so
     * "/a.png" becomes base plus "/a.png". A null URL becomes "", and then the placeholder is set
     * directly without any request.
     */
    private void loadImage(CacheImageView imageView, String url) {
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .delayBeforeLoading(1000)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.fxapp_cs)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        url = url != null ? (url.startsWith("http") ? url : "http://api.78.cn/78_api" + url) : "";
        if (!url.equals("")) {
            imageView.displayImage(url, imageOptions, null);
        } else {
            imageView.setImageResource(R.drawable.fxapp_cs);
        }

    }

    /**
     * Runs AppInfoUrlLoader for the given id on a new thread; nothing in this class calls it.
     */
    void loadAppDetails(final String appId) {
        new Thread(new AppInfoUrlLoader(this, appId)).start();
    }

    /**
     * Runs AppInfoDetailLoader on a new thread so the work stays off the UI thread.
     */
    private void fetchAppInfo() {
        new Thread(new AppInfoDetailLoader(this)).start();
    }

    /**
     * Dots must be added after imageUrls is filled, because addDots takes its count from that
     * list.
     */
    private void setupGallery() {
        addDots();

        galleryAdapter.setOnItemClickListener(new AppInfoImageClickListener(this));
        imageList.setOnItemScrollChangeListener(new AppInfoPageChangeListener(this));
    }

    @SuppressLint("InlinedApi")
    private void addDots() {
        // Adds one dot per URL: the first uses the lan drawable, the rest use hui, each with a 10
        // px right margin. Each call appends to dotContainer and dotViews without clearing them.
        for (int i = 0; i < imageUrls.size(); i++) {

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 10, 0);
            ImageView dot = new ImageView(this);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.lan);
            } else {
                dot.setBackgroundResource(R.drawable.hui);
            }
            dot.setLayoutParams(lp);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dotViews.add(dot);
            dotContainer.addView(dot);
        }
    }

    /**
     * Fills the text views from appJson keys, prefixing a fixed label to version and size, then
     * loads and sizes the header image. It builds an AppListBean from packageName, fileName and
     * downloadUrl so AppInstallHelper can set the button. The local appBean is separate from the
     * field of the same name, which stays unchanged.
     */
    final void showAppDetails() {
        appInformation.setText(appJson.getString("appDetails"));
        appTitle.setText(appJson.getString("appName"));
        appInfo.setText(appJson.getString("content"));
        appVersion.setText("版本：" + appJson.getString("version"));
        appSize.setText("大小：" + appJson.getString("size"));
        loadImage(appImage, appJson.getString("appHeadImage"));
        resizeHeadImage();
        AppListBean appBean = new AppListBean();
        appBean.setPackageName(appJson.getString("packageName"));
        appBean.setFileName(appJson.getString("fileName"));
        appBean.setDownloadUrl(appJson.getString("downloadUrl"));
        AppInstallHelper.updateAppButton(this, appBean, downloadButton);
    }

    /**
     * Gives the header view the decoded width and height of the fxapp_cs placeholder, so the view
     * keeps that fixed size whatever image loads.
     */
    private void resizeHeadImage() {
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.fxapp_cs);
        int height = bm.getHeight();
        int width = bm.getWidth();
        ViewGroup.LayoutParams lp = appImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        appImage.setLayoutParams(lp);
    }

    @SuppressLint("InlinedApi")
    final void showGalleryImages() {
        // A null value is mapped to ""; both "" and "[]" count as no images, which collapses the
        // gallery and hides the dots.
        final String images = appJson.getString("findAPPImage") == null ? "" : appJson.getString("findAPPImage");
        if (!images.equals("") && !images.equals("[]")) {
            JSONArray json = JSON.parseArray(images);

            // Each element adds its imageUrl string. An element without that key adds null, which
            // GalleryAdapter turns into an empty URL.
            for (int i = 0; i < json.size(); i++) {
                JSONObject obj = json.getJSONObject(i);
                imageUrls.add(obj.getString("imageUrl"));
            }

            setGalleryHeight(1);
            galleryAdapter.setItems(imageUrls);
            galleryAdapter.notifyDataSetChanged();
            setupGallery();
        } else {
            setGalleryHeight(0);
            imageList.setVisibility(View.GONE);
            dotContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Sets a horizontal layout manager. imageUrls is created empty and handed to the adapter
     * before the fetch starts, so showGalleryImages fills that same list later.
     */
    private void initGallery() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(linearLayoutManager);
        imageUrls = new ArrayList();

        galleryAdapter = new GalleryAdapter(this, imageUrls);
        imageList.setAdapter(galleryAdapter);
        fetchAppInfo();

        titleLeftImage.setOnClickListener(new AppInfoBackListener(this));
        downloadButton.setOnClickListener(new AppInfoDownloadClickListener(this));

    }

    /**
     * Listens for packages being added, removed or replaced, plus media mounted. The "package"
     * data scheme is required because package broadcasts carry a package URI.
     */
    private void registerPackageReceiver() {
        IntentFilter pkgFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        pkgFilter.addDataScheme("package");

        registerReceiver(packageReceiver, pkgFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        // A missing id becomes "", which shows an error toast and finishes the screen with the
        // slide-out animation.
        appId = this.getIntent().getExtras().getString("id") == null ?
                "" : this.getIntent().getExtras().getString("id");
        if (appId.equals("")) {
            Toast.makeText(this, "参数错误！", Toast.LENGTH_SHORT).show();
            this.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        findViews();
        initGallery();
        registerPackageReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.packageReceiver != null) {
            this.unregisterReceiver(this.packageReceiver);
        }
    }

    /**
     * The back key finishes with the same slide animation and consumes the event by returning
     * true; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent1) {
        boolean ret = false;
        if (keyEvent1.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, keyEvent1);
        }

        return ret;
    }

}
