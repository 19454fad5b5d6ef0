/*
 * Opens the project search screen when the title bar's right icon is tapped. The default activity
 * transition is replaced with the momentary animation for both entering and exiting. The override
 * is called right after startActivity so it applies to this transition.
 */
package cn.selmezo.android.modules.home;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContextSafe(),
                ProjectSearchActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.momentary,
                R.anim.momentary);
    }
}
