/*
 * Click handler for one option row: reads the group index from the start of the bean's code,
 * stores the bean in the matching selection field of PreferenceSettingActivity, then refreshes the
 * labels and hides the option list.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.entity.PreferenceBean;

class PreferenceItemClickListener implements View.OnClickListener {

	private final PreferenceBean bean;
	final PreferenceListAdapter adapter;

	PreferenceItemClickListener(PreferenceListAdapter adapter,PreferenceBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (bean != null) {
			// A code such as "2_5" splits into ["2", "5"], which gives group 2, so the bean
			// becomes groupBean.
			String[] datas = bean.getCode().split("_");
			if (datas.length > 0) {
				int firstCode = -1;
				try {
					// A prefix that is not a number falls back to -1, and any index outside 0 to 3
					// changes no field.
					firstCode = Integer.valueOf(datas[0]);
				} catch (Exception e) {
					firstCode = -1;
				}
				switch (firstCode) {
				case 0:
					adapter.activity.moneyBean = bean;
					break;
				case 1:
					adapter.activity.categoryBean = bean;
					break;
				case 2:
					adapter.activity.groupBean = bean;
					break;
				case 3:
					adapter.activity.modelBean = bean;
					break;
				default:
					break;
				}
			}
		}
		// These two calls run even when the bean is null or its index matches no group.
		adapter.activity.updateLabels();
		adapter.activity.hideOptionList();
	}
}
