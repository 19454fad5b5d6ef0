/*
 * Edits the chat input when a cell of the emoticon grid is tapped. For an emoticon cell, the
 * cell's name is looked up as a public static field of SmileUtils, and that field's string is
 * turned into a spannable and inserted at the cursor. The delete cell removes the character before
 * the cursor, or a whole bracketed emoticon token that ends there. An unknown field name throws
 * before the input is touched, and every exception is swallowed.
 */
package cn.selmezo.android.modules.project;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.selmezo.android.modules.project.adapter.ExpressionAdapter;
import cn.selmezo.android.modules.project.util.SmileUtils;

import java.lang.reflect.Field;

/** 表情点击 */
class ExpressionClickListener implements AdapterView.OnItemClickListener {
	final TongBaoAppActivity activity;

	private final ExpressionAdapter expressionAdapter;

	ExpressionClickListener(TongBaoAppActivity activity, ExpressionAdapter expressionAdapter) {
		this.activity = activity;
		this.expressionAdapter = expressionAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String resName = (String) this.expressionAdapter.getItem(position);
		try {
			if (resName != "delete_expression") { // 不是删除键，显示表情
				Class idClass = Class.forName("cn.selmezo.android.modules.project.util.SmileUtils");
				Field field = idClass.getField(resName);
				CharSequence message = this.activity.messageEdit.getText(); // 原有的聊天内容
				// getSelectionStart is -1 when the field has no cursor, so it is clamped and the
				// emoticon goes in at the start.
				int index = Math.max(this.activity.messageEdit.getSelectionStart(), 0);
				SpannableStringBuilder builder = new SpannableStringBuilder(message);
				Spannable span = SmileUtils.createSpannable(this.activity, (String) field.get(null));
				builder.insert(index, span); // 把表情加入原有聊天内容中
				this.activity.messageEdit.setText(builder);
				this.activity.messageEdit.setSelection(index + span.length()); // 移动光标到表情后面
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(this.activity.messageEdit.getText())) {
					int selectionStart = this.activity.messageEdit.getSelectionStart();// 获取光标的位置
					if (selectionStart > 0) {
						String body = this.activity.messageEdit.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: for "hi[smile]" with the cursor at 9, i is 2 and the first "]"
						// after it is at 8, so characters 2 to 9 are removed if "[smile]" is a
						// known emoticon. For "hi[a" there is no matching "]", so only the last
						// character is removed.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情图片的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (tempStr.indexOf("]", i) == selectionStart - 1 && SmileUtils.containsEmoticon(cs.toString()))
								this.activity.messageEdit.getEditableText().delete(i, selectionStart);
							else
								this.activity.messageEdit.getEditableText().delete(selectionStart - 1, selectionStart);
						} else {
							this.activity.messageEdit.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
