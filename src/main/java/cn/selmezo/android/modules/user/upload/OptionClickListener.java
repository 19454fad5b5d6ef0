/*
 * Applies a choice from the dropdown: stores the new index on the fragment, shows
 * investOptions[position] in projectSumTv, resets the arrow icon and closes the popup.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

class OptionClickListener implements android.view.View.OnClickListener {

    private final int previousIndex;
    final PhotoOptionAdapter adapter;
    private final int position;

    OptionClickListener(PhotoOptionAdapter adapter2, int previousIndex2, int position2) {
        adapter = adapter2;
        previousIndex = previousIndex2;
        position = position2;
    }

    @Override
    public void onClick(View v) {
        // previousIndex is the selection when this row was bound; tapping the row that is already
        // selected skips the write but still closes the dropdown.
        if (previousIndex != position) {
            adapter.parent.selectedIndex = position;
        }
        adapter.parent.dropdownOpen = false;
        adapter.parent.xialaIv.setBackgroundResource(R.drawable.xiala2);
        adapter.parent.projectSumTv.setText(adapter.parent.investOptions[position]);
        adapter.parent.popup.dismiss();
        adapter.notifyDataSetChanged();
    }
}
