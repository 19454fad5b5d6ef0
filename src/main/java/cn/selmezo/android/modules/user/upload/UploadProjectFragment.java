/*
 * Collects a project's details as one page of the multi-page upload: name, investment range, main
 * products, description, joining advantages and joining conditions. onActivityCreated reads the
 * from extra, binds and measures views, builds the dropdown popup and then attaches listeners. The
 * amount is picked from investOptions through InvestDropdownListener, and
 * PopupDismissTouchListener closes the popup on a background touch. ProjectNextListener validates
 * through isPageReady, copies the fields into info and hands it to the InfoUpdateListener set
 * through setListener. In checking mode the page is read-only; in modification mode it is filled
 * from a serialized bean in the intent extras.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.user.activity.fragmentactivity.InfoUpdateListener;
import cn.selmezo.android.modules.user.activity.fragmentactivity.PageAdvancer;
import cn.selmezo.android.modules.user.activity.fragmentactivity.UploadPage;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

public class UploadProjectFragment extends BaseFragment implements UploadPage
{
    private View rootView;

    private Button nextButton;
    private EditText projectDescriptionEdit;
    /**
     * Package-private so ProjectNextListener can hide the keyboard from it.
     */
    EditText joiningConditionEdit;
    private EditText joiningAdvantageEdit;
    private EditText productProductEdit;
    EditText projectNameEdit;
    TextView projectSumTv;
    /**
     * Dropdown arrow; xiala2 marks closed and xiala2_press marks open, kept in step with
     * dropdownOpen by both listeners.
     */
    ImageView xialaIv;

    PhotoOptionAdapter optionAdapter;
    ListView optionList;
    UpDateInfoBean info;
    PageAdvancer activity;

    private String from = "";
    float screenWidth;
    /**
     * Created in initPopup; sized and shown by InvestDropdownListener.
     */
    PopupWindow popup = null;
    boolean dropdownOpen = false;
    /**
     * anchorWidth and the two measure specs are set in bindViews and reused by
     * InvestDropdownListener to size the popup.
     */
    int step, selectedIndex = 0, anchorWidth, heightSpec, widthSpec;
    /**
     * The seven amount ranges listed in the dropdown.
     */
    String[] investOptions = new String[]{"1万元以内", "1-5万元", "5-10万元", "10-20万元", "20-50万元", "50-100万元", "100万元以上"};
    private TextView anchorView;
    private LinearLayout projectSumLl;
    String projectName = "";
    String itemAmount = "";
    String productMain = "";
    String projectDescription = "";
    String joiningAdvantage = "";
    String joiningCondition = "";
    InfoUpdateListener listener3 = null;


    private void readIntentExtras() {

        Intent intent = getActivity().getIntent();
        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                from = bundle.getString("from");
                // Only modification mode reads the serialized bean; bindListeners copies it into
                // the views and then clears info.
                if (from.equals("modification")) {

                    info = (UpDateInfoBean)bundle.getSerializable("UPDATEINFOBEAN");
                }
            }
        }
    }

    private void bindViews() {

        nextButton = (Button)rootView.findViewById(R.id.next_bt);
        projectSumLl = (LinearLayout)rootView.findViewById(R.id.invest_ll);
        xialaIv = (ImageView)rootView.findViewById(R.id.xiala_iv);
        xialaIv.setBackgroundResource(R.drawable.xiala2);
        projectNameEdit = (EditText)rootView.findViewById(R.id.projectname_et);
        anchorView = (TextView)rootView.findViewById(R.id.width);
        projectSumTv = (TextView)rootView.findViewById(R.id.invest_tv);
        // This placeholder text means no amount has been chosen, and validateInput rejects it.
        projectSumTv.setText("全部金额");
        productProductEdit = (EditText)rootView.findViewById(R.id.mainproduct_et);
        projectDescriptionEdit = (EditText)rootView.findViewById(R.id.companybrief_et);
        joiningAdvantageEdit = (EditText)rootView.findViewById(R.id.joinadv_et);
        joiningConditionEdit = (EditText)rootView.findViewById(R.id.joinreq_et);

        screenWidth = DisplayUtil.getScreenWidth(getContextSafe());
        // Mode 0 is MeasureSpec.UNSPECIFIED, so measuring with these specs yields the anchor's
        // natural width regardless of its layout.
        widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        anchorView.measure(widthSpec, heightSpec);
        anchorWidth = anchorView.getMeasuredWidth();
    }

    private void bindListeners() {

        nextButton.setOnClickListener(new ProjectNextListener(this));
        projectSumLl.setOnClickListener(new InvestDropdownListener(this));

        if (from.equals("checking")) {

            //审核
            nextButton.setVisibility(View.GONE);
            projectNameEdit.setKeyListener(null);
            // Must follow setOnClickListener above, which makes the view clickable again; this
            // order keeps the dropdown closed in checking mode.
            projectSumLl.setClickable(false);
            productProductEdit.setKeyListener(null);
            projectDescriptionEdit.setKeyListener(null);
            joiningAdvantageEdit.setKeyListener(null);
            joiningConditionEdit.setKeyListener(null);
        }

        if (from.equals("modification") && info != null) {

            //修改
            projectNameEdit.setText(info.getProjectName());
            projectSumTv.setText(info.getItemAmount());
            productProductEdit.setText(info.getProductMain());
            projectDescriptionEdit.setText(info.getProjectDescription());
            joiningAdvantageEdit.setText(info.getJoiningAdvantage());
            joiningConditionEdit.setText(info.getJoiningCondition());
            // Clearing info lets a later setUpdateInfo take effect and makes ProjectNextListener
            // build a new bean.
            info = null;
        }
    }

    private boolean validateInput() {

        boolean result = false;

        projectName = projectNameEdit.getText().toString();
        itemAmount = projectSumTv.getText().toString();
        productMain = productProductEdit.getText().toString();
        projectDescription = projectDescriptionEdit.getText().toString();
        joiningAdvantage = joiningAdvantageEdit.getText().toString();
        joiningCondition = joiningConditionEdit.getText().toString();

        // Every field must be filled and an amount other than the placeholder chosen before the
        // length checks run.
        if (TextUtils.isEmpty(projectName) || TextUtils.isEmpty(itemAmount) || TextUtils.isEmpty(productMain) || TextUtils.isEmpty(projectDescription) || TextUtils.isEmpty(joiningAdvantage) || TextUtils.isEmpty(joiningCondition) || itemAmount.equals("全部金额")) {

            ToastUtil.show(getContextSafe(), "请填写完整您要上传的资料!");
        }
        else {

            try {

                // Lengths count GBK bytes, two per Chinese character and one per ASCII character,
                // so 40 bytes allow 20 Chinese characters.
                if (projectName.getBytes("GBK").length > 40) {

                    ToastUtil.show(getContextSafe(), "您的项目名称不能超过20个字");
                    return result;
                }

                // Each long text must be 20 to 1000 bytes: 10 Chinese characters (20 bytes) pass,
                // while 9 (18 bytes) and 501 (1002 bytes) fail.
                if (projectDescription.getBytes("GBK").length < 20 || projectDescription.getBytes("GBK").length > 1000) {

                    ToastUtil.show(getContextSafe(), "您的项目简介字数不符合要求");
                    return result;
                }

                if (joiningAdvantage.getBytes("GBK").length < 20 || joiningAdvantage.getBytes("GBK").length > 1000) {

                    ToastUtil.show(getContextSafe(), "您的加盟优势字数不符合要求");
                    return result;
                }

                if (joiningCondition.getBytes("GBK").length < 20 || joiningCondition.getBytes("GBK").length > 1000) {

                    ToastUtil.show(getContextSafe(), "您的加盟条件字数不符合要求");
                    return result;
                }

            }
            catch (UnsupportedEncodingException e) {

                // If GBK is unsupported, the length checks are skipped and the input is accepted.
                e.printStackTrace();
            }

            result = true;
        }

        return result;
    }

    @SuppressLint("InflateParams")
    private void initPopup() {

        // Inflated without a parent because the view becomes the PopupWindow's content.
        LayoutInflater inflater = LayoutInflater.from(getContextSafe());
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.item_leixing, null);

        optionList = (ListView)view.findViewById(R.id.list);
        // Created without a size; InvestDropdownListener sets width and height before each show.
        popup = new PopupWindow(view);
        popup.setFocusable(true);
        popup.update();
        popup.setTouchable(true);

        RelativeLayout parent = (RelativeLayout)view.findViewById(R.id.parent);
        // A touch on the popup's parent layout dismisses it.
        parent.setOnTouchListener(new PopupDismissTouchListener(this));
    }

    public void setListener(InfoUpdateListener listener3) {

        this.listener3 = listener3;
    }

    @Override
    public void setUpdateInfo(UpDateInfoBean info) {

        // Writes straight into the edits, so it must be called after onActivityCreated has bound
        // them; a bean already held is kept and the call ignored.
        if (this.info == null) {

            this.info = info;
            projectNameEdit.setText(info.getProjectName());
            projectSumTv.setText(info.getItemAmount());
            productProductEdit.setText(info.getProductMain());
            projectDescriptionEdit.setText(info.getProjectDescription());
            joiningAdvantageEdit.setText(info.getJoiningAdvantage());
            joiningConditionEdit.setText(info.getJoiningCondition());
        }
    }

    @Override
    public boolean isPageReady(int step) {

        // A step other than this page's returns false without validating.
        boolean result = false;

        if (this.step == step) {

            result = validateInput();
        }

        return result;
    }

    public UploadProjectFragment setStep(int step) {

        this.step = step;
        return this;
    }

    public void submit(UpDateInfoBean info) {

        // listener3 starts null, so setListener must be called before the first successful Next.
        listener3.onInfoUpdate(info);
    }

    /**
     * Unlike setUpdateInfo, this replaces info unconditionally and leaves the views as they are.
     */
    public void restoreInfo(UpDateInfoBean info) {

        this.info = info;
    }

    public UpDateInfoBean buildInfo() {

        // Copies the strings from the last validateInput into info, creating the bean only when
        // none is held.
        if (info == null) {

            info = new UpDateInfoBean();
            info.setProjectName(projectName);
            info.setItemAmount(itemAmount);
            info.setProductMain(productMain);
            info.setProjectDescription(projectDescription);
            info.setJoiningAdvantage(joiningAdvantage);
            info.setJoiningCondition(joiningCondition);
        }
        else {

            info.setProjectName(projectName);
            info.setItemAmount(itemAmount);
            info.setProductMain(productMain);
            info.setProjectDescription(projectDescription);
            info.setJoiningAdvantage(joiningAdvantage);
            info.setJoiningCondition(joiningCondition);
        }
        return info;
    }

    public void onActivityCreated(@Nullable Bundle bundle) {

        super.onActivityCreated(bundle);

        // The host activity must implement PageAdvancer. readIntentExtras runs first because
        // bindListeners branches on from. bindViews must bind the views and measure the anchor
        // before bindListeners and the dropdown use them.
        this.activity = (PageAdvancer)getActivity();
        readIntentExtras();
        bindViews();
        initPopup();
        bindListeners();
    }

    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_uploadprojectinfo, container, false);
        return rootView;
    }

    public void onDestroy() {

        super.onDestroy();
    }
}
