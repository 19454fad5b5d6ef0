package cn.selmezo.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表单用的带清除按钮输入框
 */
public class ClearEditText2 extends ClearEditText {

	public ClearEditText2(Context context) {
		super(context);
	}

	public ClearEditText2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
