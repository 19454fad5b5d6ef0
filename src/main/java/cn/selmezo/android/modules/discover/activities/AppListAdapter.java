/*
 * ListView adapter that renders the activity's displayedApps as rows showing icon, name, size,
 * description and a download button. It reads the list directly from FindAppActivity, so whatever
 * AppListHandler puts in that list is what getCount and getView see. Each bind attaches fresh
 * click listeners that carry the row's AppListBean, tying row and button clicks to that app.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.discover.utils.AppInstallHelper;
import cn.selmezo.android.modules.user.entity.AppListBean;

class AppListAdapter extends BaseAdapter {
    final FindAppActivity activity;

    AppListAdapter(FindAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live from the shared list, so the adapter must be notified after
        // AppListHandler clears or fills it.
        return activity.displayedApps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.displayedApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever the list is cleared and refilled.
        return position;
    }

    @SuppressLint({"InflateParams", "InlinedApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder viewHolder;
        // A new row is inflated and its holder saved as the view tag. A recycled row reuses the
        // holder from its tag, which works only because every row here is built from the same
        // layout.
        if (convertView == null) {
            viewHolder = new AppItemViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.find_app_item_layout, null);
            viewHolder.imageView = (CacheImageView) convertView.findViewById(R.id.find_app_iv);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.find_app_title_tv);
            viewHolder.sizeText = (TextView) convertView.findViewById(R.id.find_app_size_tv);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.find_app_info_tv);
            viewHolder.downloadButton = (TextView) convertView.findViewById(R.id.find_app_download_Btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppItemViewHolder) convertView.getTag();
        }
        AppListBean app = (AppListBean) activity.displayedApps.get(position);

        // All fields are rewritten on every bind, new or recycled, so a reused row shows nothing
        // left over from the app it showed before.
        AppInstallHelper.updateAppButton(activity, app, viewHolder.downloadButton);
        activity.loadImage(viewHolder.imageView, app.getAppHeadImage());
        viewHolder.nameText.setText(app.getAppName());
        viewHolder.sizeText.setText(app.getSize());
        viewHolder.infoText.setText(app.getContent());

        // Listeners are replaced on every bind so that a recycled row's clicks always refer to the
        // app now shown in it.
        convertView.setOnClickListener(new AppItemClickListener(this, app));
        viewHolder.downloadButton.setOnClickListener(new AppDownloadClickListener(this, app));
        return convertView;
    }

}
