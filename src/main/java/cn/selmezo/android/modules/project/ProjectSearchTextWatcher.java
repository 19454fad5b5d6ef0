package cn.selmezo.android.modules.project;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 输入变化时刷新搜索建议，清空时隐藏建议列表 */
class ProjectSearchTextWatcher implements TextWatcher {

    final ProjectSearchActivity activity;

    ProjectSearchTextWatcher(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            activity.loadSuggest();
        } else {
            activity.suggestListView.setVisibility(View.GONE);
        }
    }
}
