/*
 * Holds the two text views of one BrowseHistoryAdapter row.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.TextView;

class TextPairHolder {
	final BrowseHistoryAdapter owner;
	TextPairHolder(BrowseHistoryAdapter owner){this.owner=owner;}
	public TextView firstTextView;
	public TextView secondTextView;
}
