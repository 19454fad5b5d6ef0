/*
 * Caches the title and check icon views of one dropdown row, for reuse by PhotoOptionAdapter.
 */
package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
    TextView title;
    ImageView icon;
    final PhotoOptionAdapter adapter;

    OptionViewHolder(PhotoOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
