/*
 * Lists the dropdown strings for UploadProjectFragment and marks the row whose index equals the
 * fragment's selectedIndex with a selected title and a visible icon. Each bound row gets an
 * OptionClickListener, which writes the choice back to the fragment and closes the popup.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

@SuppressLint("InflateParams")
class PhotoOptionAdapter extends BaseAdapter {
    private String[] items;

    public PhotoOptionAdapter(UploadProjectFragment fragment, String[] items) {
        parent = fragment;
        this.items = items;
    }

    final UploadProjectFragment parent;

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;
        // Read once per bind and passed to the listener, so the listener can tell whether the
        // tapped row was already chosen.
        int selected = PhotoOptionAdapter.this.parent.selectedIndex;
        if (convertView == null) {
            holder = new OptionViewHolder(this);
            // Inflated with a null parent, which is why the InflateParams lint warning is
            // suppressed on the class.
            convertView = LayoutInflater.from(PhotoOptionAdapter.this.parent.getContextSafe())
                    .inflate(R.layout.list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.sort_search_iv);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        // Both branches set the state because a recycled row may still carry the selection look of
        // another index.
        if (selected == position) {
            holder.title.setSelected(true);
            holder.icon.setVisibility(android.view.View.VISIBLE);
        } else {
            holder.title.setSelected(false);
            holder.icon.setVisibility(android.view.View.GONE);
        }
        holder.title.setText(items[position]);
        convertView.setOnClickListener(new OptionClickListener(this, selected,
                position));
        return convertView;
    }
}
