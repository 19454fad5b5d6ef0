/*
 * Starts the detail fetch for a tapped row and shows a loading dialog, allowing only one fetch at
 * a time through the fragment's checking flag.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.modules.user.entity.MyProjectBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ProjectItemClickListener implements View.OnClickListener {
    private final MyProjectBean bean;
    final ProjectListAdapter adapter;

    ProjectItemClickListener(ProjectListAdapter adapter, MyProjectBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!this.adapter.fragment.checking) {
            this.adapter.fragment.loadingDialog.showLoading("项目信息获取中...");
            new ProjectInfoFetchThread(this, this.bean).start();

            // Stays true until UploadCheckHandler handles the result; taps in between only show a
            // toast.
            this.adapter.fragment.checking = true;
        } else {
            ToastUtil.showToast(this.adapter.fragment.getContextSafe(), "正在获取项目信息。。。");
        }
    }
}
