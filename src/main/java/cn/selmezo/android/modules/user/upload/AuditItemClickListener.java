/*
 * Responds to a tap on a project row by opening one of two follow-up screens chosen by a type
 * code. Code "2" opens the complaint screen with the audit opinion and both ids, code "1" opens
 * the consult screen with only the project id, and any other code does nothing. Both paths slide
 * the new screen in with the same left-push animation.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.MyProjectComplainActivity;
import cn.selmezo.android.modules.user.activity.ProjectConsultActivity;
import cn.selmezo.android.modules.user.entity.MyProjectBean;

class AuditItemClickListener implements View.OnClickListener {
    private final MyProjectBean bean;
    private final String type;
    final MyProjectAdapter adapter;

    AuditItemClickListener(MyProjectAdapter adapter, String type, MyProjectBean bean) {
        this.adapter = adapter;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.type.equals("2")) {
            // A missing audit opinion is sent as an empty string, so the complaint screen always
            // receives a non-null RESULT extra.
            String result = "";
            if (this.bean.getAuditOpinion() != null) {
                result = this.bean.getAuditOpinion();
            }

            Intent intent = new Intent(this.adapter.fragment.getActivity(), MyProjectComplainActivity.class);
            intent.putExtra("RESULT", result);
            intent.putExtra("pid", this.bean.getProjectid());
            intent.putExtra("id", this.bean.getId());
            this.adapter.fragment.startActivity(intent);
            this.adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (this.type.equals("1")) {
            Intent intent = new Intent(this.adapter.fragment.getActivity(), ProjectConsultActivity.class);
            intent.putExtra("pid", this.bean.getProjectid());
            this.adapter.fragment.startActivity(intent);
            this.adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }
}
