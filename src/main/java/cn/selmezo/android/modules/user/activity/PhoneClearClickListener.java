/*
 * Handles the clear button on the update-phone screen. It first hides the soft keyboard for the
 * phone field, then empties the field through UpdatePhoneNum.clearPhoneInput.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 清除输入框Button的点击事件
 */
class PhoneClearClickListener implements View.OnClickListener {
    final UpdatePhoneNum updatePhoneNum;

    PhoneClearClickListener(UpdatePhoneNum updatePhoneNum) {
        this.updatePhoneNum = updatePhoneNum;
    }

    @Override
    public void onClick(View v) {
        //隐藏软键盘
        ToastUtil.hideKeyboard(updatePhoneNum, updatePhoneNum.phoneEdit);
        //清空输入框内容
        updatePhoneNum.clearPhoneInput();
    }
}
