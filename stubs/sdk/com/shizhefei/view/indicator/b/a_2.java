// Stand-in for the shizhefei indicator library (obfuscated build): tab text colours and sizes, selected and not.
package com.shizhefei.view.indicator.b;

import android.widget.TextView;

public class a_2 {
	private int selectColor;
	private int unSelectColor;
	private float selectSize;
	private float unSelectSize;

	public a_2 a(int selectColor, int unSelectColor) {
		this.selectColor = selectColor;
		this.unSelectColor = unSelectColor;
		return this;
	}

	public a_2 a(float selectSize, float unSelectSize) {
		this.selectSize = selectSize;
		this.unSelectSize = unSelectSize;
		return this;
	}

	public void apply(TextView tab, boolean selected) {
		tab.setTextColor(selected ? selectColor : unSelectColor);
		if (selectSize > 0) {
			tab.setTextSize(selected ? selectSize : unSelectSize);
		}
	}
}
