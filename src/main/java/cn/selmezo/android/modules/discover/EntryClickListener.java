/*
 * Opens the destination screen for the tapped discover tile, choosing the activity by the clicked
 * view's id and applying the same slide-in animation after each start. The compensation tile also
 * passes a "from" extra of "2", and the red-packet tile records a UserActionTracker event before
 * its activity starts. A click from any other id does nothing.
 */
package cn.selmezo.android.modules.discover;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.CollegeMainActivity;
import cn.selmezo.android.modules.discover.activities.ActivityAreaActivity;
import cn.selmezo.android.modules.discover.activities.CompenInAdvanceActivity;
import cn.selmezo.android.modules.discover.activities.FindAppActivity;
import cn.selmezo.android.modules.discover.activities.RedEnvelopeActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class EntryClickListener implements View.OnClickListener {

    private final DiscoverFragment fragment;

    EntryClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from getContextSafe, but startActivity and the transition go through
        // getActivity, so this relies on the fragment being attached to an activity when a tile is
        // tapped.
        switch (v.getId()) {
            case R.id.activity_rl: {
                Intent intent = new Intent(fragment.getContextSafe(), ActivityAreaActivity.class);
                fragment.getActivity().startActivity(intent);
                // overridePendingTransition comes right after startActivity so that it applies to
                // that transition.
                fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            case R.id.compensation_rl: {
                Intent intent1 = new Intent(fragment.getContextSafe(), CompenInAdvanceActivity.class);
                intent1.putExtra("from", "2");
                fragment.getActivity().startActivity(intent1);
                fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            case R.id.redpackage_rl: {
                Intent intent1 = new Intent(fragment.getContextSafe(), RedEnvelopeActivity.class);
                // The tracking call comes before the new activity starts, so the event is recorded
                // even if the start fails.
                UserActionTracker.track(fragment.getActivity(), "");
                fragment.getActivity().startActivity(intent1);
                fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            case R.id.college_rl: {
                Intent intent1 = new Intent(fragment.getContextSafe(), CollegeMainActivity.class);
                fragment.getActivity().startActivity(intent1);
                fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            case R.id.find_app_rl: {
                Intent intent1 = new Intent(fragment.getContextSafe(), FindAppActivity.class);
                fragment.getActivity().startActivity(intent1);
                fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
        }
    }
}
