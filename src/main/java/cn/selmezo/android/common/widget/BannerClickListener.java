/*
 * Handles a tap on a BannerImageView. It logs the tap with UserActionTracker, then parses the
 * bean's type string and starts the matching screen: type 2 and any other unlisted value open the
 * project detail, 3 opens WebActivity, 4 sends an http URL to an outside viewer, 5 opens an
 * article, and 6 does nothing. Each branch checks that the field it needs is non-empty before it
 * builds an intent. The view's context must be an Activity, because every branch casts it to one.
 */
package cn.selmezo.android.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class BannerClickListener implements View.OnClickListener {

	final BannerImageView bannerView;

	BannerClickListener(BannerImageView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void onClick(View v) {
		// A view whose bean was never set ignores taps.
		if (bannerView.bannerBean != null) {
			Uri uri = null;
			int type = 0;
			try {
				// A missing or non-numeric type is caught and leaves type at 0, which falls to the
				// default project branch.
				type = Integer.valueOf(bannerView.bannerBean.getType());
			} catch (Exception e) {

			}
			// The from value records the tap's origin: source tag "1" gives "0_" plus the
			// position, tag "2" gives "10_" plus it, e.g. tag "2" at position 3 gives "10_3". Any
			// other tag keeps "-1". Only the project detail intents carry it.
			String from = "-1";
			if ("1".equals(bannerView.sourceTag)) {
				from = "0_" + bannerView.position;
			}
			if ("2".equals(bannerView.sourceTag)) {
				from = "10_" + bannerView.position;
			}
			// The log entry reads sourceTag;position;bannerId and is written before the type
			// check, so it is recorded even when no screen opens.
			UserActionTracker.recordAction(bannerView.getContext(), "",bannerView.sourceTag + ";" + bannerView.position + ";"
					+ bannerView.bannerBean.getId());
			switch (type) {
			case 2:
				// 项目
				if (!TextUtils.isEmpty(bannerView.bannerBean.getProjectId())) {
					Intent intent = new Intent(bannerView.getContext(), ProjectDetailActivity.class);
					intent.putExtra("title", bannerView.bannerBean.getProjectName());
					intent.putExtra("pid", bannerView.bannerBean.getProjectId());
					intent.putExtra("from", from);
					((Activity) bannerView.getContext()).startActivity(intent);
					((Activity) bannerView.getContext()).overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;

			case 3:
				// 内部网页
				if (!TextUtils.isEmpty(bannerView.bannerBean.getUrl())) {
					Intent webIntent = new Intent(bannerView.getContext(), WebActivity.class);
					webIntent.putExtra("url", bannerView.bannerBean.getUrl());
					webIntent.putExtra("from", "Banner");
					webIntent.putExtra("", bannerView.bannerBean.getId());
					webIntent.putExtra("title", bannerView.bannerBean.getTitle());
					webIntent.putExtra("content", bannerView.bannerBean.getContent());
					((Activity) bannerView.getContext()).startActivity(webIntent);
					((Activity) bannerView.getContext()).overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;

			case 4:
				// 外部链接
				if (!TextUtils.isEmpty(bannerView.bannerBean.getUrl()) && bannerView.bannerBean.getUrl().startsWith("http")) {
					uri = Uri.parse(bannerView.bannerBean.getUrl());
					Intent outWebIntent = new Intent(Intent.ACTION_VIEW, uri);
					((Activity) bannerView.getContext()).startActivity(outWebIntent);
					((Activity) bannerView.getContext()).overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;
			case 5:
				// 图书ID跳转到文章
				if (!TextUtils.isEmpty(bannerView.bannerBean.getUrl())) {
					Intent intent = new Intent(bannerView.getContext(), ArticleContentActivity.class);
					// The article screen receives an ArticleBean built from the banner's project
					// id, project name and URL, so the URL must be non-empty.
					ArticleBean arb = new ArticleBean();
					arb.setArticleid(bannerView.bannerBean.getProjectId());
					arb.setName(bannerView.bannerBean.getProjectName());
					arb.setDetailUrl(bannerView.bannerBean.getUrl());
					intent.putExtra("artbean", arb);
					((Activity) bannerView.getContext()).startActivity(intent);
					((Activity) bannerView.getContext()).overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
                break;
			case 6:
				// no action for this type
				break;
			default:
				// Same project navigation as type 2, used for type 0 and every unlisted type.
				if (!TextUtils.isEmpty(bannerView.bannerBean.getProjectId())) {
					Intent intent = new Intent(bannerView.getContext(), ProjectDetailActivity.class);
					intent.putExtra("title", bannerView.bannerBean.getProjectName());
					intent.putExtra("pid", bannerView.bannerBean.getProjectId());
					intent.putExtra("from", from);
					((Activity) bannerView.getContext()).startActivity(intent);
					((Activity) bannerView.getContext()).overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;
			}
		}
	}
}
