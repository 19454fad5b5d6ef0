/*
 * Sends a tap on one compensation entry to a screen chosen by the entry's numeric type. Type 0
 * opens the advance-compensation screen, 2 opens project details, 3 an in-app web page, 4 the
 * external browser and 5 an article page. Any other type does nothing. Every branch except 0 first
 * checks the field it needs and ignores the tap if that field is empty. Each screen is started
 * from the header view's Activity context with the same slide-left animation.
 */
package cn.selmezo.android.modules.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.discover.activities.CompenInAdvanceActivity;
import cn.selmezo.android.modules.home.entity.CompensateFirstBean;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;

class CompensateClickListener implements View.OnClickListener {
    private final CompensateFirstBean item;
    final HomeHeaderView adapter;

    CompensateClickListener(HomeHeaderView homeHeaderView, CompensateFirstBean item) {
        this.adapter = homeHeaderView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException when the type is null or not a whole
        // number, so types must be numeric strings such as "3". Type 1 reaches the default branch
        // and does nothing.
        switch (Integer.parseInt(item.getType())) {
            case 0:// 补偿金
                Intent intent = new Intent(adapter.getContext(), CompenInAdvanceActivity.class);
                intent.putExtra("from", "1");
                ((Activity) adapter.getContext()).startActivity(intent);
                ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 设置动画效果
                break;
            case 2:// 项目详情
                // The detail screen is keyed by the "pid" extra, so an entry with no project id
                // opens nothing.
                if (!TextUtils.isEmpty(item.getProjectid())) {
                    Intent startProDisIntent = new Intent(adapter.getContext(), ProjectDetailActivity.class);
                    startProDisIntent.putExtra("title", item.getProjectname());
                    startProDisIntent.putExtra("pid", item.getProjectid());
                    startProDisIntent.putExtra("from", "homeheaderview");
                    ((Activity) adapter.getContext()).startActivity(startProDisIntent);
                    ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;
            case 3:// HTML5
                // A blank web URL leaves the tap unhandled rather than opening an empty page.
                if (!TextUtils.isEmpty(item.getWebUrl())) {
                    Intent starWebIntent = new Intent(adapter.getContext(), WebActivity.class);
                    starWebIntent.putExtra("url", item.getWebUrl());
                    starWebIntent.putExtra("from", "compensate");
                    starWebIntent.putExtra("", item.getId());
                    ((Activity) adapter.getContext()).startActivity(starWebIntent);
                    ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;
            case 4:// 跳外部浏览器
                if (!TextUtils.isEmpty(item.getWebUrl()) && item.getWebUrl().startsWith("http")) {
                    Uri uri = Uri.parse(item.getWebUrl());
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
                    ((Activity) adapter.getContext()).startActivity(intentBrowser);
                    ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;
            case 5:// 文章详情
                // Only the web URL is checked. The project id and name fields are reused as the
                // article id and name, and the URL becomes the article's detail URL.
                if (!TextUtils.isEmpty(item.getWebUrl())) {
                    Intent startArtContentIntent = new Intent(adapter.getContext(), ArticleContentActivity.class);
                    ArticleBean artBean = new ArticleBean();
                    artBean.setArticleid(item.getProjectid());
                    artBean.setName(item.getProjectname());
                    artBean.setDetailUrl(item.getWebUrl());
                    // For this putExtra overload to compile, ArticleBean must be Serializable or
                    // Parcelable.
                    startArtContentIntent.putExtra("artbean", artBean);
                    ((Activity) adapter.getContext()).startActivity(startArtContentIntent);
                    ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;

            default:
                break;
        }
    }
}
