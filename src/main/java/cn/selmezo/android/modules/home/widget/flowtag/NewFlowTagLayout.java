/*
 * Lays child tags out left to right in rows, with at most maxLines rows. On every pass, onMeasure
 * rebuilds the FlowLine rows from the visible children and adds up their heights. onLayout then
 * places each stored row below the one before it. addTags inflates one TextView per string and
 * stores the indicator that onMeasure shows or hides, so addTags must run before the first
 * measure.
 */
package cn.selmezo.android.modules.home.widget.flowtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NewFlowTagLayout extends ViewGroup {

	/**
	 * Gap in pixels counted after every tag when a line is filled.
	 */
	int horizontalSpacing = 20;

	private ImageView indicator;

	/**
	 * Content height plus vertical padding, recomputed by each onMeasure.
	 */
	private int maxHeight;

	private int maxLines;

	boolean needsLayout = true;

	private int verticalSpacing = 20;

	/**
	 * Running total of tag widths and gaps on currentLine.
	 */
	private int currentLineWidth = 0;

	private final List<FlowLine> lines = new ArrayList<>();

	private FlowLine currentLine = null;

	public NewFlowTagLayout(Context context) {
		super(context);
		maxLines = Integer.MAX_VALUE;
	}

	public NewFlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxLines = Integer.MAX_VALUE;
	}

	public NewFlowTagLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		maxLines = Integer.MAX_VALUE;
	}

	private void relayout() {
		requestLayout();
	}

	private void resetLines() {
		lines.clear();
		currentLine = new FlowLine(this);
		currentLineWidth = 0;
	}

	/**
	 * Returns false once maxLines rows are stored, for example after the second add when maxLines
	 * is 2; currentLine then still refers to the row just stored.
	 */
	private boolean startNewLine() {
		boolean added = false;
		lines.add(currentLine);
		if (lines.size() < maxLines) {
			currentLine = new FlowLine(this);
			currentLineWidth = 0;
			added = true;
		}
		return added;
	}

	/**
	 * The inflated layout's root must be a TextView, or the cast fails.
	 */
	public void addTags(int layout, List<String> tags, ImageView indicator) {
		this.indicator = indicator;
		for (int i = 0; i < tags.size(); i++) {
			TextView tv = (TextView) View.inflate(getContext(), layout, null);
			tv.setText(tags.get(i));
			addView(tv);
		}
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getMaxLines() {
		return maxLines;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Until the first changed layout pass, unchanged passes are skipped
		if (needsLayout && !changed) {
			return;
		}
		needsLayout = false;

		final int paddingLeft = getPaddingLeft();
		final int paddingTop = getPaddingTop();
		int top = paddingTop;
		int left = paddingLeft;

		final int count = lines.size();
		for (int i = 0; i < count; i++) {
			final FlowLine line = lines.get(i);
			line.layout(left, top);
			// Rows stack with verticalSpacing between them: rows of height 40 and 40 with spacing
			// 20 start at paddingTop and paddingTop + 60.
			top += line.height + verticalSpacing;
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		resetLines();

		boolean measureMoreTags = true;
		// Set when tags remain that could not be placed because maxLines was reached
		boolean tagsOverflow = false;
		final int count = getChildCount();
		for (int i = 0; i < count && measureMoreTags; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// EXACTLY becomes AT_MOST so that a tag can measure narrower than the available
				// space.
				child.measure(
						MeasureSpec.makeMeasureSpec(width, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
								: widthMode),
						MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
								: heightMode));
				if (currentLine == null) {
					currentLine = new FlowLine(this);
				}

				// With width 300, spacing 20 and tags of 120, the first tag brings the total to
				// 140 and the second to 280. The third reaches 400, so it moves to a new line
				// whose total starts at 140.
				int lineWidth = child.getMeasuredWidth();
				currentLineWidth += lineWidth;
				if (currentLineWidth <= width) {
					// Current tag fits on the current line just add it
					currentLine.addView(child);
					currentLineWidth += horizontalSpacing;

					// A line is closed as soon as its trailing gap reaches the width, before the
					// next tag is tried.
					if (currentLineWidth >= width) {
						// We filled up the current line measure more tags in a new
						// line
						measureMoreTags = startNewLine();
						// Overflow is flagged only when later children remain.
						if (!measureMoreTags && i < count - 1) {
							tagsOverflow = true;
						}
					}
				} else {
					// This tag doesn't fit on the current line, start a new
					// line
					if (currentLine.getViewCount() == 0) {
						currentLine.addView(child);// If first tag add it even
												// though it doesn't fit
						measureMoreTags = startNewLine();
					} else {
						measureMoreTags = startNewLine();
						if (measureMoreTags) {
							currentLine.addView(child);
							currentLineWidth += lineWidth + horizontalSpacing;
						}
					}
					if (!measureMoreTags) {
						tagsOverflow = true;
					}
				}

			}
		}

		// Skipped when startNewLine already stored this row on reaching maxLines.
		if (currentLine != null && currentLine.getViewCount() > 0 && !lines.contains(currentLine)) {
			// Be sure to add the last line if we haven't already
			lines.add(currentLine);
		}

		final int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int linesCount = lines.size();
		int selfHeight = 0;
		for (int i = 0; i < linesCount; i++) {
			selfHeight += lines.get(i).height;
		}
		// The indicator is hidden only in single-line mode when no tags are left over.
		if (!tagsOverflow && maxLines == 1) {
			indicator.setVisibility(View.INVISIBLE);
		} else {
			indicator.setVisibility(View.VISIBLE);
		}

		// Two rows of 40 with spacing 20 and padding of 10 top and bottom give 40 + 40 + 20 + 20 =
		// 120.
		maxHeight = selfHeight + Math.max(linesCount - 1, 0) * verticalSpacing + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(selfWidth, resolveSize(maxHeight, heightMeasureSpec));
	}

	/**
	 * 相邻两个Tag的水平方向之间的间隔
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		// Each setter calls requestLayout only when the value changes, and the rows are then
		// rebuilt on the next measure.
		if (this.horizontalSpacing != horizontalSpacing) {
			this.horizontalSpacing = horizontalSpacing;
			relayout();
		}
	}

	public void setMaxLines(int maxLines) {
		if (this.maxLines != maxLines) {
			this.maxLines = maxLines;
			relayout();
		}
	}

	/**
	 * 垂直方向上两个Tag的间隔
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		if (this.verticalSpacing != verticalSpacing) {
			this.verticalSpacing = verticalSpacing;
			relayout();
		}
	}

}
