package cn.selmezo.android.modules.message.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.util.Const;

/**
 * Head of the message list: the activity-message and red-packet-message rows, each with a red
 * point while it has news.
 */
public class MessageHeaderView extends LinearLayout {

	/** Which row was tapped: ACTIVITY or RED_PACKAGE. */
	public interface OnMessageHeadClickedListener {
		void onMessageHeadClicked(int which);
	}

	public static final int ACTIVITY = 0;
	public static final int RED_PACKAGE = 1;

	private final ImageView activityPoint;
	private final ImageView redPackagePoint;
	OnMessageHeadClickedListener listener;

	public MessageHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		View content = LayoutInflater.from(context).inflate(R.layout.view_message_header, this);
		activityPoint = (ImageView) content.findViewById(R.id.msg_head_activity_point);
		redPackagePoint = (ImageView) content.findViewById(R.id.msg_head_redpackage_point);
		content.findViewById(R.id.msg_head_activity).setOnClickListener(new RowClickListener(this, ACTIVITY));
		content.findViewById(R.id.msg_head_redpackage).setOnClickListener(new RowClickListener(this, RED_PACKAGE));
		refresh();
	}

	public void setMessageHeadClickedListener(OnMessageHeadClickedListener listener) {
		this.listener = listener;
	}

	/** Shows the red points as the new-message flags stand. */
	public void refresh() {
		activityPoint.setVisibility(Const.hasActivityNewMessage ? View.VISIBLE : View.GONE);
		redPackagePoint.setVisibility(Const.hasRedpackageNewMessage ? View.VISIBLE : View.GONE);
	}
}
