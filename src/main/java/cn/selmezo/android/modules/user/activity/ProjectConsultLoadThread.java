package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.modules.user.entity.MyConsultBean;
import cn.selmezo.android.modules.user.utils.InternetInterface;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.List;

/** 加载项目收到的留言：1 整页，3 最后一页，2 出错；列表放在msg.obj */
class ProjectConsultLoadThread extends Thread {
	final ProjectConsultActivity activity;

	ProjectConsultLoadThread(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {
			if (activity.initialLoad)
				activity.pageIndex = 0;
			String url = InternetInterface.MY_PROJECT_CONSULT + activity.userId
					+ "&page=" + activity.pageIndex + "&page.size=" + activity.pageSize + "&version=v0";
			if (!TextUtils.isEmpty(activity.projectId))
				url = url + "&projectid=" + activity.projectId;
			List<MyConsultBean> list = JSON.parseArray(HttpUtil.get(url), MyConsultBean.class);
			Message msg = activity.consultHandler.obtainMessage(list.size() < activity.pageSize ? 3 : 1, list);
			activity.consultHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.consultHandler.sendMessage(activity.consultHandler.obtainMessage(2, e));
		}
	}
}
