/*
 * Collects a person's and a company's details as one step of a multi-page upload.
 * onActivityCreated reads the from extra, binds the edits and attaches CompanyNextListener. In
 * checking mode the fields are read-only and Next is hidden, and in checking or modification mode
 * they are filled from info. On Next, validateInput copies the edits into the string fields, and
 * the listener copies those into info for the InfoUpdateListener given through setListener.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.user.activity.fragmentactivity.InfoUpdateListener;
import cn.selmezo.android.modules.user.activity.fragmentactivity.PageAdvancer;
import cn.selmezo.android.modules.user.activity.fragmentactivity.UploadPage;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadCompanyFragment extends BaseFragment implements UploadPage
{
    private View rootView;

    private Button nextButton;
    private TextView topTextView;
    private EditText companyEdit;
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText legalRepEdit;
    private EditText idNumberEdit;

    EditText contactEdit;
    PageAdvancer activity;
    /**
     * Bean shared with CompanyNextListener; it is set by setUpdateInfo or built on the first
     * successful Next, and then updated in place.
     */
    UpDateInfoBean info;

    boolean submitting = false;
    /**
     * The page index this fragment answers to in isPageReady, set through setStep.
     */
    int step;
    private String from = "";
    /**
     * Latest text from the edits, written by validateInput and read by CompanyNextListener and
     * buildInfo; these are empty strings until the first validation.
     */
    String realName = "";
    String idNumber = "";
    String companyName = "";
    String legalRepresentative = "";
    String phone = "";
    String companyAddress = "";
    InfoUpdateListener listener2 = null;


    private void readIntentExtras() {

        Intent intent = getActivity().getIntent();
        // With no intent or no extras, from keeps its empty default and bindViews applies neither
        // mode.
        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                from = bundle.getString("from");
            }
        }
    }

    private void bindViews() {

        nextButton = (Button)rootView.findViewById(R.id.next_bt);
        topTextView = (TextView)rootView.findViewById(R.id.uptop_tv);
        nameEdit = (EditText)rootView.findViewById(R.id.username_et);
        idNumberEdit = (EditText)rootView.findViewById(R.id.idnumber_et);
        companyEdit = (EditText)rootView.findViewById(R.id.companyname_et);
        legalRepEdit = (EditText)rootView.findViewById(R.id.legalrepresentative_et);
        contactEdit = (EditText)rootView.findViewById(R.id.contactway_et);
        addressEdit = (EditText)rootView.findViewById(R.id.companyaddress_et);

        if (from.equals("checking")) {

            //审核
            topTextView.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            // A null key listener stops keyboard input while the text stays visible.
            nameEdit.setKeyListener(null);
            idNumberEdit.setKeyListener(null);
            companyEdit.setKeyListener(null);
            legalRepEdit.setKeyListener(null);
            contactEdit.setKeyListener(null);
            addressEdit.setKeyListener(null);
        }

        // Both modes read from info, so a bean must have been supplied through setUpdateInfo
        // before onActivityCreated.
        if (from.equals("checking") || from.equals("modification")) {

            //审核 修改
            nameEdit.setText(info.getRealName());
            idNumberEdit.setText(info.getIdCardNo());
            companyEdit.setText(info.getCompanyName());
            legalRepEdit.setText(info.getLegalRepresentative());
            contactEdit.setText(info.getPhone());
            addressEdit.setText(info.getCompanyAddress());
        }
    }

    private void bindListeners() {

        nextButton.setOnClickListener(new CompanyNextListener(this));
    }

    private boolean validateInput() {

        boolean result = false;

        // The fields are assigned before any check, so they hold the latest text even when
        // validation fails.
        realName = nameEdit.getText().toString();
        idNumber = idNumberEdit.getText().toString();
        companyName = companyEdit.getText().toString();
        legalRepresentative = legalRepEdit.getText().toString();
        phone = contactEdit.getText().toString();
        companyAddress = addressEdit.getText().toString();

        // All six fields must be non-empty before any format or length check runs; otherwise one
        // generic toast is shown.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(legalRepresentative) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(companyAddress)) {

            //判断联系方式是否合法
            Pattern pattern = Pattern.compile("[0-9\\-]+");
            // Only one or more digits or hyphens match: "010-12345678" passes, while "+86 10"
            // fails on the plus and the space.
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.matches()) {

                ToastUtil.show(getContextSafe(), "请填写正确的联系方式");
                return result;
            }

            try {

                // Limits count GBK bytes, where a Chinese character takes two and an ASCII
                // character one. 24 bytes allow 12 Chinese characters, so a 13-character name (26
                // bytes) is rejected, while 24 Latin letters pass; the address limit of 60 allows
                // 30.
                if (realName.getBytes("GBK").length > 24) {

                    ToastUtil.show(getContextSafe(), "姓名不能超过12个字");
                    return result;
                }

                if (legalRepresentative.getBytes("GBK").length > 24) {

                    ToastUtil.show(getContextSafe(), "法人代表不能超过12个字");
                    return result;
                }

                if (companyAddress.getBytes("GBK").length > 60) {

                    ToastUtil.show(getContextSafe(), "公司地址不能超过30个字");
                    return result;
                }

            }
            catch (UnsupportedEncodingException e) {

                // If GBK is not supported, all three length limits are skipped and validation
                // continues with the ID check.
                e.printStackTrace();
            }

            //判断身份证号是否合法
            Pattern pattern2 = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
            // Accepts 15 or 18 characters whose last may be a letter or digit, for example 17
            // digits followed by X; 16 digits fail.
            Matcher matcher2 = pattern2.matcher(idNumber);
            if (!matcher2.matches()) {

                ToastUtil.show(getContextSafe(), "请填写正确的身份证号");
                return result;
            }

            result = true;
        }
        else {

            ToastUtil.show(getContextSafe(), "请填写完整您要上传的资料!");
        }

        return result;
    }

    public void setListener(InfoUpdateListener listener2) {

        this.listener2 = listener2;
    }

    @Override
    public void setUpdateInfo(UpDateInfoBean info) {

        // Only the first bean is kept; later calls are ignored while info is non-null.
        if (this.info == null) {

            this.info = info;
        }
    }

    @Override
    public boolean isPageReady(int step) {

        // A step other than this page's returns false without validating or showing any toast.
        boolean result = false;

        if (this.step == step) {

            result = validateInput();
        }

        return result;
    }

    public UploadCompanyFragment setStep(int step) {

        this.step = step;
        return this;
    }

    public void submit(UpDateInfoBean info) {

        // listener2 starts null, so setListener must be called before the first successful Next.
        listener2.onInfoUpdate(info);
    }

    public UpDateInfoBean buildInfo() {

        // Same copy as CompanyNextListener, using the strings from the last validateInput; an
        // existing bean is overwritten rather than replaced.
        if (info == null) {

            info = new UpDateInfoBean();
            info.setRealName(realName);
            info.setIdCardNo(idNumber);
            info.setCompanyName(companyName);
            info.setLegalRepresentative(legalRepresentative);
            info.setPhone(phone);
            info.setCompanyAddress(companyAddress);
        }
        else {

            info.setRealName(realName);
            info.setIdCardNo(idNumber);
            info.setCompanyName(companyName);
            info.setLegalRepresentative(legalRepresentative);
            info.setPhone(phone);
            info.setCompanyAddress(companyAddress);
        }
        return info;
    }

    public void onActivityCreated(@Nullable Bundle bundle) {

        super.onActivityCreated(bundle);

        // The host activity must implement PageAdvancer, or this cast throws ClassCastException.
        this.activity = (PageAdvancer)getActivity();
        // readIntentExtras must run before bindViews, which branches on from.
        readIntentExtras();
        bindViews();
        bindListeners();
    }

    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_uploadproject, container, false);
        return rootView;
    }
}
