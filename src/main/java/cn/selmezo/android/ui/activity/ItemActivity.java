/*
 * Shows one item's detail page and its two contact forms. onCreate reads the id, item name and
 * source from the launching Intent and binds the views. It then starts ItemAsyncTask, which
 * fetches the detail JSON off the main thread. Its onPostExecute fills the text fields, the header
 * image and a horizontal picture strip, chooses which contact panel to show, and fires a
 * visit-count request. Form inputs are mirrored to the default SharedPreferences: onPause writes
 * them and onResume restores them, so setUpViews must have run first. All buttons share one click
 * listener, which validates input and starts either the message-posting task or the
 * callback-request task; their results toggle the panels.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.ui.tabGroup.TabTopGroup;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.IsChinese;
import cn.selmezo.android.utils.MetadataUtils;
import cn.selmezo.android.utils.SoftwareInfoUtil;
import cn.selmezo.android.utils.TelephonyUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.view.HorizontalListView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目详情
 */
public class ItemActivity extends Activity {

    /**
     * Value of the "source" extra. back() treats "0", "1" and null differently; any other non-null
     * value leaves back() with no action.
     */
    private String strIntentSource; // 传入类型
    private ImageView titleImageView;
    private TextView titleTextView; // 主标题

    private ImageView topImageView;
    private TextView areaTextView;// 占地面积
    private TextView investTextView;//投资规模
    private TextView ppgsTextView;//品牌格式
    private TextView xlcpTextView;//重点热销产品
    private GestureDetector mGestureDetector;
    private ScrollView scrollView; // 滚动视图

    private HorizontalListView hlistview; // 内容图片
    private ItemAdapter adapter;

    /**
     * Starts empty in setUpViews and is replaced by the list parsed from the "pic" array once the
     * detail request succeeds.
     */
    private List<Map<String, String>> picList; // 图片列表

    private LinearLayout linearLayoutProgress; // 进度条

    private ImageLoader imageLoader;

    private ImageView savebtn; // 保存按钮
    private EditText user_name; // 用户名
    private EditText phone_number; // 座机
    private EditText adress; // 地址
    private EditText email_adress; // 电邮
    private EditText save_msg; // 信息

    private EditText user_phone; // 用户电话
    private ImageView btnPhone; // 获取按钮
    private ImageView dialImageView;
    private ImageView failBtnBack; // 失败返回按钮
    private TextView failPhoneMsg; // 失败信息
    private TextView sucPhoneMsg; // 成功信息

    private Button backBtn;
    /**
     * Filled from "adver_id" in the detail response. Until then it stays empty, so a message or
     * callback submitted before loading finishes sends an empty bid.
     */
    private String adverId = ""; // 广告ID

    private TextView savePhoneLabel; // 保存电话提示
    private LinearLayout huihuLabel; // 回呼容器
    private LinearLayout huihulay; // 回呼
    private LinearLayout dial_directly; // 直接拨打容器
    private LinearLayout failLinearLayout; // 回呼结果

    /**
     * Assigned in setUpViews. onResume and onPause read it, and both run after onCreate.
     */
    private SharedPreferences sharedPref;
    private String itemName; // 项目名称
    /**
     * Set only when the device is offline and the response carries a non-empty znumber. The dial
     * button appends it after a fixed prefix.
     */
    private String callNumber; // 呼叫号码
    /**
     * The "id" extra. It is sent as custom_id for the detail request and as gid for the message,
     * callback and visit requests.
     */
    private String mcustomid; // 商家ID

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private ItemAsyncTask itemAsyncTask; // 项目详情获取

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item);

        imageLoader = ImageLoader.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            // If the Intent lacks "id", mcustomid stays null, no detail request starts, and the
            // progress layout is never hidden.
            mcustomid = intent.getStringExtra("id");
            itemName = intent.getStringExtra("item_name");
            strIntentSource = intent.getStringExtra("source");
        }
        // Runs after the extras are read because setUpViews sets the title from itemName.
        setUpViews();

        // 通过异步获取项目详情信息
        if (mcustomid != null) {
            itemAsyncTask = new ItemAsyncTask(getApplicationContext(), mcustomid);
            itemAsyncTask.execute();
        }
        // Stores the current time under "LastBootTime" every time this screen is created. commit()
        // writes synchronously on the main thread.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putLong("LastBootTime", System.currentTimeMillis()).commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (itemAsyncTask != null) {
            // Cancelling the AsyncTask means onPostExecute is not called, so no views are touched
            // after the activity is destroyed. Passing true also interrupts the background thread.
            itemAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);

        // 每次进入如果有 保存的信息就还原过来
        user_name.setText(sharedPref.getString("username", ""));
        phone_number.setText(sharedPref.getString("phonenumber", ""));
        email_adress.setText(sharedPref.getString("useremail", ""));
        adress.setText(sharedPref.getString("adress", ""));
        save_msg.setText(sharedPref.getString("savemsg", ""));
        user_phone.setText(sharedPref.getString("userphone", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

        // 在跳转的时候将输入过的用户信息 保存起来 便于下次使用
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("username",
                user_name.getText() == null ? "" : user_name.getText().toString());
        editor.putString("phonenumber",
                phone_number.getText() == null ? "" : phone_number.getText().toString());
        editor.putString("useremail",
                email_adress.getText() == null ? "" : email_adress.getText().toString());
        editor.putString("adress",
                adress.getText() == null ? "" : adress.getText().toString());
        editor.putString("savemsg",
                save_msg.getText() == null ? "" : save_msg.getText().toString());
        editor.putString("userphone",
                user_phone.getText() == null ? "" : user_phone.getText().toString());
        editor.commit();
    }

    private void setUpViews() {
        // 控件初始化
        topImageView = (ImageView) findViewById(R.id.img);
        areaTextView = (TextView) findViewById(R.id.area);
        investTextView = (TextView) findViewById(R.id.invest);
        ppgsTextView = (TextView) findViewById(R.id.ppgs);
        xlcpTextView = (TextView) findViewById(R.id.xlcp);
        // yScrollDetector is a field initializer, so it is set during construction, before
        // onCreate calls this method.
        mGestureDetector = new GestureDetector(this, yScrollDetector);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        hlistview = (HorizontalListView) findViewById(R.id.listview);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        picList = new ArrayList<Map<String, String>>();

        linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);

        savebtn = (ImageView) findViewById(R.id.submit);
        // clickListener is also a field initializer, so it already exists when it is attached
        // here.
        savebtn.setOnClickListener(clickListener);

        // 输入框初始化
        user_name = (EditText) findViewById(R.id.user_name);
        phone_number = (EditText) findViewById(R.id.phone_number);
        adress = (EditText) findViewById(R.id.adress);
        email_adress = (EditText) findViewById(R.id.email_adress);
        save_msg = (EditText) findViewById(R.id.save_msg);

        savePhoneLabel = (TextView) findViewById(R.id.save_phone_label);

        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.input_phone_label));
        // Colors the characters at indexes 3 through 6 of the input_phone_label string red. The
        // string must be at least 7 characters long, or setSpan throws IndexOutOfBoundsException.
        style.setSpan(new ForegroundColorSpan(0xffff0000), 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        savePhoneLabel.setText(style);

        user_phone = (EditText) findViewById(R.id.user_phone);

        btnPhone = (ImageView) findViewById(R.id.submit_phone);
        btnPhone.setOnClickListener(clickListener);

        // 标题相关
        findViewById(R.id.title); // 头标题

        huihuLabel = (LinearLayout) findViewById(R.id.huihu_lay_label); // 获取回呼号码标签
        huihulay = (LinearLayout) findViewById(R.id.huihu_lay); // 获取回呼号码容器
        backBtn = (Button) findViewById(R.id.title_bt_back); // 返回按钮
        backBtn.setOnClickListener(clickListener);
        backBtn.setVisibility(View.VISIBLE);
        titleImageView = (ImageView) findViewById(R.id.img_netease_top);// 图标
        titleImageView.setVisibility(View.GONE);
        titleTextView = (TextView) findViewById(R.id.title_txt); // 标题
        // itemName comes from the "item_name" extra. If the extra is absent it is null, and the
        // TextView shows empty text.
        titleTextView.setText(itemName);
        titleTextView.setVisibility(View.VISIBLE);

        failLinearLayout = (LinearLayout) findViewById(R.id.huihu_msg);
        dial_directly = (LinearLayout) findViewById(R.id.dial_directly);
        dialImageView = (ImageView) findViewById(R.id.dial);
        dialImageView.setOnClickListener(clickListener);
        failBtnBack = (ImageView) findViewById(R.id.submit_phone_back);
        failBtnBack.setOnClickListener(clickListener);
        failPhoneMsg = (TextView) findViewById(R.id.save_phone_msg);
        sucPhoneMsg = (TextView) findViewById(R.id.success_phone_msg);
    }

    // 判断用户是否是上下滑动
    GestureDetector.SimpleOnGestureListener yScrollDetector = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports a vertical scroll only when the vertical distance is larger than the
            // horizontal one. For example, dx=3 and dy=10 gives true, while equal distances give
            // false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    };

    // 事件点击监听
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves every clickable view, and it branches on the clicked view's id.
            switch (v.getId()) {
            // 查看大图
            case R.id.contentPic:
                Intent intent = new Intent(ItemActivity.this, PicDialogActivity.class);
                // v.findViewById returns v itself when v carries this id. Its tag, if it is a
                // string, is passed on as "pic_path". The dialog still starts when there is no
                // tag.
                ImageView picImageView = (ImageView) v.findViewById(R.id.contentPic);
                Object picpath = picImageView.getTag();
                if (picpath != null) {
                    String str = (String) picpath;
                    intent.putExtra("pic_path", str);
                }
                startActivity(intent);
                break;
            // 失败状态下 返回重新输入手机号码
            case R.id.submit_phone_back:
                failLinearLayout.setVisibility(View.GONE);
                huihulay.setVisibility(View.VISIBLE);
                break;
            case R.id.dial:
                // The dial string is the fixed number, a comma, then callNumber, which is set only
                // on the offline branch of the detail result.
                TelephonyUtil.makeCall(ItemActivity.this, "4000000000," + callNumber);
                // 统计打电话次数
                StatService.onEvent(getApplicationContext(), "20",
                        getString(R.string.baidu_item_dial));
                break;
            case R.id.title_bt_back:
            	back();
                break;
            // 获取回呼号码
            case R.id.submit_phone:

                // Whitespace-only input counts as empty because of trim(). The submit-form checks
                // below compare against "" without trimming.
                String userPhone = user_phone.getText() == null ? "" : user_phone.getText().toString();

                if ("".equals(userPhone.trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入您的电话号码");
                } else {
                    // Sends adverId as bid and mcustomid as gid. The result decides which panel is
                    // shown.
                    PhoneMessageAsyncTask phoneTask = new PhoneMessageAsyncTask(getApplicationContext(), userPhone,
                            adverId, mcustomid);
                    phoneTask.execute();
                }
                break;
                
            // 提交留言
            case R.id.submit:
                // Fields are checked in the order name, phone, email, address, message. The first
                // empty one takes focus and shows its toast, and the handler returns, so each
                // click shows at most one error. The name must also pass IsChinese.isAllChinese.
                String userName = user_name.getText() == null ? "" : user_name.getText().toString();
                if ("".equals(userName)) {
                    user_name.requestFocus();
                    ToastUtil.show(getApplicationContext(),
                            getString(R.string.username_info));
                    return;
                }
                if (!IsChinese.isAllChinese(userName)) {
                    user_name.requestFocus();
                    ToastUtil.show(getApplicationContext(),
                            getString(R.string.username_china_info));
                    return;
                }

                String phoneNumber = phone_number.getText() == null ? "" : phone_number.getText().toString();
                if ("".equals(phoneNumber)) {
                    phone_number.requestFocus();
                    ToastUtil.show(getApplicationContext(), getString(R.string.phone_info));
                    return;
                }

                String emailAdress = email_adress.getText() == null ? "" : email_adress.getText().toString();
                if ("".equals(emailAdress)) {
                    email_adress.requestFocus();
                    ToastUtil.show(getApplicationContext(), getString(R.string.email_info));
                    return;
                }

                String adr = adress.getText() == null ? "" : adress.getText().toString();
                if ("".equals(adr)) {
                    adress.requestFocus();
                    ToastUtil.show(getApplicationContext(), getString(R.string.address_info));
                    return;
                }

                String saveMsg = save_msg.getText() == null ? "" : save_msg.getText().toString();
                if ("".equals(saveMsg)) {
                    save_msg.requestFocus();
                    ToastUtil.show(getApplicationContext(), getString(R.string.msg_info));
                    return;
                }

                // All five inputs are non-empty at this point. adverId goes as bid and mcustomid
                // as gid.
                SaveMessageAsyncTask saveMessageAsyncTask = new SaveMessageAsyncTask(getApplicationContext(),
                        userName, phoneNumber, emailAdress, adr, saveMsg, adverId, mcustomid);
                saveMessageAsyncTask.execute();

                break;
            default:
                break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed here and routed to back(), so the default finish behaviour
        // never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * 处理返回事件，如果来源是 0 则返回到欢迎页面
     */
    private void back() {
        // Source "0" opens WelcomeAcitivty and finishes this screen. Source "1" and a null source
        // both defer to the parent's BaseGroup.back() when hosted in a tab group, and otherwise
        // simply finish.
        if (strIntentSource != null) {
            if (strIntentSource.equals("0")) {
                Intent it = new Intent(this, WelcomeAcitivty.class);
                startActivity(it);
                finish();
            } else if (strIntentSource.equals("1")) {
                Activity parent = getParent();
                if (parent instanceof BaseGroup) {
                    BaseGroup floatActivity = (BaseGroup) parent;
                    floatActivity.back();
                } else {
                    finish();
                }
            }
        } else {
            Activity parent = getParent();
            if (parent instanceof BaseGroup) {
                BaseGroup floatActivity = (BaseGroup) parent;
                floatActivity.back();
            } else {
                finish();
            }
        }
    }

    /**
     * 项目详情图片列表
     */
    class ItemAdapter extends BaseAdapter {

        /**
         * Holds the same list object the activity assigned to picList. The constructor stores the
         * reference as it is.
         */
        private List<Map<String, String>> list;
        private LayoutInflater inflater;

        public ItemAdapter(Context context, List<Map<String, String>> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows the list size, so an empty list shows no rows.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row keeps its ViewHolder in its tag, so findViewById runs only when a new
            // row is inflated.
            ViewHolder viewHolder = null;
            if (null != convertView) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.layout_viewitem, null);
                viewHolder = new ViewHolder();
                viewHolder.img = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(viewHolder);
            }
            String imagename = list.get(position).get("imagename");
            // Rows whose imagename is null or empty skip both the image load and the tag update.
            if (imagename != null && !"".equals(imagename)) {
                // The image URL is the service base plus imagename. The same default drawable
                // appears while loading, on failure, and for an empty URI.
                imageLoader.displayImage("http://gb.service.example/" + imagename, viewHolder.img, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.item_pic_default).showImageOnFail(R.drawable.item_pic_default).showImageOnLoading(R.drawable.item_pic_default).build());
                // The tag keeps the full image URL on the image view.
                viewHolder.img.setTag("http://gb.service.example/" + imagename);
            }
            return convertView;
        }
    }

    /**
     * Caches the single image view of a picture row between getView calls.
     */
    static class ViewHolder {
        ImageView img;
    }

    class ItemAsyncTask extends AsyncTask<Void, Void, Map<String, Object>> {

        private String mcustomid;

        public ItemAsyncTask(Context context, String customid) {
            this.mcustomid = customid;
        }

        @Override
        protected Map<String, Object> doInBackground(Void... params) {
            try {
                HttpClientTool clientTool = new HttpClientTool();
                String reponse = clientTool.get("http://gb.service.example/webservice_iphone.php", new BasicNameValuePair("fun", "detail_list"),
                        new BasicNameValuePair("custom_id", mcustomid));
                // A null response skips parsing and falls through to return null.
                if (null != reponse) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    JSONObject jsonObject = new JSONObject(reponse);
                    if (null != jsonObject) {

                        map.put("id", jsonObject.getString("id"));
                        map.put("name", jsonObject.getString("name"));
                        map.put("intro", jsonObject.getString("intro"));
                        map.put("imagename", jsonObject.getString("imagename"));
                        map.put("adver_id", jsonObject.getString("adver_id"));
                        map.put("custom_dir", jsonObject.getString("custom_dir"));
                        map.put("custom_area", jsonObject.getString("custom_area"));
                        map.put("invest", jsonObject.getString("invest"));
                        map.put("ppgs", jsonObject.getString("ppgs"));
                        map.put("is_iphone", jsonObject.getString("is_iphone"));
                        map.put("xlcp", jsonObject.getString("xlcp"));
                        map.put("znumber", jsonObject.getString("znumber"));

                        JSONArray jSonArray = jsonObject.getJSONArray("pic");
                        if (null != jSonArray) {
                            List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();

                            // Each element of "pic" becomes a map holding its imagename and width.
                            // An element that is not a JSON object makes getJSONObject throw,
                            // which fails the whole load.
                            for (int index = 0; index < jSonArray.length(); ++index) {
                                JSONObject obj = jSonArray.getJSONObject(index);
                                if (obj != null) {
                                    Map<String, String> itemMap = new HashMap<String, String>();
                                    itemMap.put("imagename", obj.getString("imagename"));
                                    itemMap.put("width", obj.getString("width"));
                                    itemsList.add(itemMap);
                                }
                            }
                            map.put("pic", itemsList);
                            return map;
                        }
                    }
                    return map;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            super.onPostExecute(result);
            if (null != result) {

                // Replaces picList with the parsed list. The adapter is attached and the strip
                // made visible only when that list has at least one entry.
                Object object = result.get("pic");
                if (object != null && object instanceof List) {
                    picList = (List<Map<String, String>>) object;
                    if (picList.size() > 0) {
                        hlistview.setVisibility(View.VISIBLE);
                        adapter = new ItemAdapter(ItemActivity.this, picList);
                        hlistview.setAdapter(adapter);
                    }
                }
                // Set before StaticsAsyncTask starts below, so the visit request carries this id.
                adverId = (String) result.get("adver_id");

                if (null != result.get("imagename")) {
                    imageLoader.displayImage("http://gb.service.example/" + result.get("imagename"), topImageView);
                }

                if (result.get("intro") != null) {
                    // The area field displays the "intro" value. Appending "" turns the Object
                    // into a string.
                    areaTextView.setText(result.get("intro") + "");
                }
                if (result.get("invest") != null) {
                    investTextView.setText(result.get("invest") + "");
                }
                if (result.get("ppgs") != null) {
                    // Eight leading spaces indent the brand text, and the hot-products text below
                    // is indented the same way.
                    ppgsTextView.setText("        " + result.get("ppgs"));
                }
                if (result.get("xlcp") != null) {
                    xlcpTextView.setText("        " + result.get("xlcp"));
                }

                // All three contact panels are hidden first, then at most one is revealed. If
                // online and is_iphone is "1", the callback panel appears. If offline and znumber
                // is non-empty, the direct-dial panel appears and callNumber is set. Otherwise
                // none is shown.
                dial_directly.setVisibility(View.GONE);
                failLinearLayout.setVisibility(View.GONE);
                huihulay.setVisibility(View.GONE);
                if (ConnectivityManage.checkNetworkInfo(ItemActivity.this)) {
                    Object isphone = result.get("is_iphone");
                    // "1".equals compares against the String stored by getString. Any other value,
                    // such as "0", keeps the callback panel hidden.
                    if (isphone != null && "1".equals(isphone)) {
                        huihulay.setVisibility(View.VISIBLE);
                        dial_directly.setVisibility(View.GONE);
                    }
                } else {
                    Object znumber = result.get("znumber");
                    if (znumber != null && !"".equals(znumber)) {
                        dial_directly.setVisibility(View.VISIBLE);
                        callNumber = (String) znumber;
                    }

                }
                // The progress layout is hidden on both the success and the failure path.
                linearLayoutProgress.setVisibility(View.GONE);// 隐去“正在更新”
                // 滚到页面顶部显示
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                    }
                });

                // 执行统计
                StaticsAsyncTask staticsAsyncTask = new StaticsAsyncTask(adverId);
                staticsAsyncTask.execute();

            } else {
                // A null result covers network failure, an empty reply, and any JSON key error.
                linearLayoutProgress.setVisibility(View.GONE);
                ToastUtil.showShort(getApplicationContext(), "加载失败，请稍后重试");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    // 保存留言信息
    class SaveMessageAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {

        private String userName;
        private String phoneNumber;
        private String emailAdress;
        private String adr;
        private String saveMsg;
        private String bid;
        private String gid;
        private Context mContext;

        public SaveMessageAsyncTask(Context context, String userName, String phoneNumber, String emailAdress, String adr, String saveMsg,
                String bid, String gid) {
            mContext = context;
            this.userName = userName;
            this.phoneNumber = phoneNumber;
            this.emailAdress = emailAdress;
            this.adr = adr;
            this.saveMsg = saveMsg;
            this.bid = bid;
            this.gid = gid;
        }

        /**
         * Status "3" shows msg_suc_info, logs a statistics event, and asks the hosting tab group
         * to switch to BestItemActivity using that group's own key. Under any other parent only
         * the toast appears. Status "2" shows msg_suc_double. Every other status, and a null
         * result, shows msg_fail_info.
         */
        @Override
        protected void onPostExecute(Map<String, String> result) {

            if (null != result) {
                String status = result.get("status");
                if ("3".equals(status)) {
                    // 留言成功
                    StatService.onEvent(getApplicationContext(), "18",
                            getString(R.string.baidu_item_save));
                    ToastUtil.show(mContext, getString(R.string.msg_suc_info));
                    // getParent() returns the enclosing activity when this screen is embedded in a
                    // tab group, and it is checked against four group types in turn.
                    Activity parent = getParent();

                    // 跳转到优品天下页面
                    Intent intent = new Intent(ItemActivity.this, BestItemActivity.class);
                    if (parent instanceof TabCategoryGroup) {
                        ((TabCategoryGroup) getParent()).switchActivity("type", intent, R.anim.push_left_in,
                                R.anim.push_left_out);
                    } else if (parent instanceof TabTopGroup) {
                        ((TabTopGroup) getParent()).switchActivity("toplist", intent, R.anim.push_left_in, R.anim.push_left_out);
                    } else if (parent instanceof TabHomeGroup) {
                        ((TabHomeGroup) getParent()).switchActivity("home", intent, R.anim.push_left_in, R.anim.push_left_out);

                    } else if (parent instanceof TabSearchGroup) {
                        ((TabSearchGroup) getParent()).switchActivity("search", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else if ("2".equals(status)) {
                    ToastUtil.show(mContext, getString(R.string.msg_suc_double));
                } else {
                    ToastUtil.show(mContext, getString(R.string.msg_fail_info));
                }
            } else {
                ToastUtil.show(mContext, getString(R.string.msg_fail_info));
            }
            super.onPostExecute(result);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            try {
                HttpClientTool clientTool = new HttpClientTool();
                String reponse = clientTool.post("http://gb.service.example/webservice_iphone.php?fun=add_gbook", new BasicNameValuePair("name", userName),
                        new BasicNameValuePair("phone", phoneNumber), new BasicNameValuePair("email", emailAdress),
                        new BasicNameValuePair("address", adr), new BasicNameValuePair("content", saveMsg), new BasicNameValuePair(
                                "bid", bid), new BasicNameValuePair("gid", gid), new BasicNameValuePair("sid", MetadataUtils
                                .getMetaValue(ItemActivity.this, "sid")));
                if (null != reponse && !"".equals(reponse)) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject(reponse);
                    if (null != jsonObject) {
                        map.put("status", jsonObject.getString("status"));
                    }
                    return map;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

    }

    // 访客记录统计
    class StaticsAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Advert id captured when the task is created. The gid sent below is the activity's
         * mcustomid field.
         */
        private String madvId;

        public StaticsAsyncTask(String advId) {
            this.madvId = advId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpClientTool clientTool = new HttpClientTool();
                String imei = SoftwareInfoUtil.getImei(ItemActivity.this); // 获取IMEI号
                if (imei != null && !"".equals(imei) && !"000000000000000".equals(imei))
                    clientTool.get("http://gb.service.example/webservice_iphone.php", new BasicNameValuePair("fun", "get_visit_show"), new BasicNameValuePair("gid",
                            mcustomid), new BasicNameValuePair("bid", madvId), new BasicNameValuePair("sid",
                            MetadataUtils.getMetaValue(ItemActivity.this, "sid")), new BasicNameValuePair("imei", imei));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    // 提交回呼请求
    class PhoneMessageAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {

        /**
         * The callback phone number exactly as typed; only the emptiness check trimmed it.
         */
        private String userphone;
        private String bid;
        private String gid;

        public PhoneMessageAsyncTask(Context context, String userphone, String bid, String gid) {
            this.userphone = userphone;
            this.bid = bid;
            this.gid = gid;
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            if (null != result) {
                String status = result.get("status");
                if (status != null && "5".equals(status)) {
                    // 回呼成功
                    failPhoneMsg.setVisibility(View.GONE);
                    sucPhoneMsg.setVisibility(View.VISIBLE);
                    // 统计回呼次数
                    StatService.onEvent(getApplicationContext(), "19",
                            getString(R.string.baidu_item_phone));
                } else {
                    failPhoneMsg.setVisibility(View.VISIBLE);
                    sucPhoneMsg.setVisibility(View.GONE);
                }
                failLinearLayout.setVisibility(View.VISIBLE);
                huihulay.setVisibility(View.GONE);
            } else {
                failPhoneMsg.setVisibility(View.VISIBLE);
                sucPhoneMsg.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            try {
                HttpClientTool clientTool = new HttpClientTool();
                String reponse = clientTool.post("http://gb.service.example/webservice_iphone.php?fun=add_call", new BasicNameValuePair("userphone", userphone),
                        new BasicNameValuePair("bid", bid), new BasicNameValuePair("gid", gid), new BasicNameValuePair("sid", MetadataUtils
                                .getMetaValue(ItemActivity.this, "sid")));
                if (null != reponse && !"".equals(reponse)) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject(reponse);
                    if (null != jsonObject) {
                        map.put("status", jsonObject.getString("status"));
                        map.put("message", jsonObject.getString("message"));
                    }
                    return map;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

    }
}
