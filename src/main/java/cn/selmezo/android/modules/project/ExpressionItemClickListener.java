package cn.selmezo.android.modules.project;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.selmezo.android.modules.project.adapter.ExpressionAdapter;
import cn.selmezo.android.modules.project.util.SmileUtils;

/**
 * A face goes into the text box at the cursor; the delete cell removes the face or character
 * before it.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

	final TongBaoActivity activity;
	private final ExpressionAdapter expressionAdapter;

	ExpressionItemClickListener(TongBaoActivity activity, ExpressionAdapter expressionAdapter) {
		this.activity = activity;
		this.expressionAdapter = expressionAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String resName = (String) expressionAdapter.getItem(position);
		try {
			if (!"delete_expression".equals(resName)) {
				String face = (String) SmileUtils.class.getField(resName).get(null);
				int index = Math.max(activity.inputEditText.getSelectionStart(), 0);
				Spannable span = SmileUtils.createSpannable(activity, face);
				activity.inputEditText.getEditableText().insert(index, span);
			} else if (!TextUtils.isEmpty(activity.inputEditText.getText())) {
				int end = activity.inputEditText.getSelectionStart();
				if (end > 0) {
					String before = activity.inputEditText.getText().toString().substring(0, end);
					int start = before.lastIndexOf("[");
					if (start == -1 || before.indexOf("]", start) != end - 1
							|| !SmileUtils.containsEmoticon(before.substring(start))) {
						start = end - 1;
					}
					activity.inputEditText.getEditableText().delete(start, end);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
