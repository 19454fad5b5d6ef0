/*
 * Pairs attribute arrays with index constants, so code reading a styled attribute set can pick one
 * entry by its position in the matching array.
 */
package cn.selmezo.android;

public final class ResourceIds {
	
	/**
	 * Each index constant equals a position in the array that follows it: dashedline_lineColor is
	 * 0 and dashedline_orientation is 1, matching that array's two entries.
	 */
	public static final int dashedline_lineColor =  0;

	public static final int dashedline_orientation =  1;

	public static final int[] dashedline =  {
		 R.attr.lineColor, R.attr.orientation
	};

	public static final int progressview_max =  0;

	public static final int progressview_progress =  1;

	public static final int progressview_progressDrawable =  2;

	public static final int progressview_background =  3;

	public static final int progressview_radius =  4;

	/**
	 * Index 5 is the last of the six entries in progressview; its spelling matches the attribute
	 * name as it stands.
	 */
	public static final int progressview_poiner =  5;

	public static final int[] progressview =  {
		 R.attr.max, R.attr.progress, R.attr.progressDrawable, R.attr.background, R.attr.radius, R.attr.poiner
	};

	public static final int roundedimageview_border_thickness =  0;

	public static final int roundedimageview_border_inside_thickness =  1;

	public static final int roundedimageview_border_outside_thickness =  2;

	public static final int roundedimageview_border_color =  3;

	public static final int roundedimageview_border_inside_color =  4;

	public static final int roundedimageview_border_outside_color =  5;

	public static final int[] roundedimageview =  {
		 R.attr.border_thickness, R.attr.border_inside_thickness, R.attr.border_outside_thickness, R.attr.border_color, R.attr.border_inside_color, R.attr.border_outside_color
	};
}
