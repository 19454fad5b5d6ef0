/*
 * Handles a tap on a project row. A row of type "1" whose isPublish is "1" opens the project
 * detail screen with its name and project id, a type "1" row that is not published shows a
 * not-published toast, and any other type shows an audit-not-passed toast.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.user.entity.MyProjectBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ProjectDetailClickListener implements View.OnClickListener {
    private final MyProjectBean bean;
    private final String type;
    final MyProjectAdapter adapter;

    ProjectDetailClickListener(MyProjectAdapter adapter, MyProjectBean bean, String type) {
        this.adapter = adapter;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String isPublish = this.bean.getIsPublish();
        if (this.type.equals("1")) {
            if (isPublish.equals("1")) {
                Intent intent = new Intent(this.adapter.fragment.getActivity(), ProjectDetailActivity.class);
                intent.putExtra("title", this.bean.getProjectname());
                intent.putExtra("pid", this.bean.getProjectid());
                this.adapter.fragment.startActivity(intent);
                // The transition override follows startActivity directly so it applies to that
                // launch.
                this.adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                ToastUtil.showToast(this.adapter.fragment.getActivity(), "项目未发布！");
            }
        } else {
            ToastUtil.showToast(this.adapter.fragment.getActivity(), "审核未通过！");
        }

    }
}
