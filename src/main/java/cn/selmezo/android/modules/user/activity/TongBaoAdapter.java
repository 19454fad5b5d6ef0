/*
 * List adapter over TongBaoDownActivity.dataList that shows a project name, user name and password
 * on each row. It reads dataList on every call instead of keeping a copy. So when
 * TongBaoListThread replaces that list, the adapter shows the new one after notifyDataSetChanged.
 * Rows are recycled through a TongBaoViewHolder stored as each row view's tag.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.TongBaoBean;

/**
 * 通宝适配器
 */
class TongBaoAdapter extends BaseAdapter {
    final TongBaoDownActivity tongBaoDownActivity;

    TongBaoAdapter(TongBaoDownActivity tongBaoDownActivity) {
        this.tongBaoDownActivity = tongBaoDownActivity;
    }

    @Override
    public int getCount() {
        return tongBaoDownActivity.dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return tongBaoDownActivity.dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position serves as the item id.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TongBaoViewHolder viewHolder;

        // A new row view is inflated only when the list has none to recycle. Its three text views
        // are looked up once and cached in the holder.
        if (convertView == null) {

            viewHolder = new TongBaoViewHolder(this);

            // It is inflated with no parent, so layout params from the root of the item layout are
            // not applied.
            convertView = LayoutInflater.from(tongBaoDownActivity).inflate(R.layout.tongbaoapk_item, null);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tongbaoname_tv);

            viewHolder.passwordView = (TextView) convertView.findViewById(R.id.tongbaopsw_tv);

            viewHolder.projectNameView = (TextView) convertView.findViewById(R.id.tongbaoprojectname_tv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TongBaoViewHolder) convertView.getTag();
        }

        // All three texts are set on every call, so a recycled row never shows the previous item's
        // values.
        TongBaoBean tongBaoBean = tongBaoDownActivity.dataList.get(position);

        viewHolder.projectNameView.setText(tongBaoBean.getProjectName());

        viewHolder.nameView.setText(tongBaoBean.getUsername());

        viewHolder.passwordView.setText(tongBaoBean.getPassword());

        return convertView;
    }
}
