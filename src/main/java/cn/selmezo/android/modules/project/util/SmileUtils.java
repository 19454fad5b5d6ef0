/*
 * Turns emoticon codes in chat text into inline images. A static block maps each of the forty
 * bracketed codes, compiled as a literal regex, to a drawable with the matching number.
 * createSpannable wraps the text, and addEmoticonSpans then lays an ImageSpan over every match.
 * containsEmoticon only tests whether any code occurs. The only state is the static map, which is
 * filled once when the class loads and only read afterwards.
 */
package cn.selmezo.android.modules.project.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class SmileUtils extends PlaceholderEntity {
	public static final String tb_1 = "[:困惑]";
	public static final String tb_2 = "[:流泪]";
	public static final String tb_3 = "[:鬼脸]";
	public static final String tb_4 = "[:郁闷]";
	public static final String tb_5 = "[:傲慢]";
	public static final String tb_6 = "[:闭嘴]";
	public static final String tb_7 = "[:惊讶]";
	public static final String tb_8 = "[:流汗]";
	public static final String tb_9 = "[:疑问]";
	public static final String tb_10 = "[:心动]";
	public static final String tb_11 = "[:耍酷]";
	public static final String tb_12 = "[:发怒]";
	public static final String tb_13 = "[:难过]";
	public static final String tb_14 = "[:高兴]";
	public static final String tb_15 = "[:委屈]";
	public static final String tb_16 = "[:鄙视]";
	public static final String tb_17 = "[:瞌睡]";
	public static final String tb_18 = "[:偷笑]";
	public static final String tb_19 = "[:胜利]";
	public static final String tb_20 = "[:再见]";
	public static final String tb_21 = "[:好样的]";
	public static final String tb_22 = "[:开心]";
	public static final String tb_23 = "[:鼓掌]";
	public static final String tb_24 = "[:我晕]";
	public static final String tb_25 = "[:握手]";
	public static final String tb_26 = "[:找打]";
	public static final String tb_27 = "[:吃饭]";
	public static final String tb_28 = "[:得意]";
	public static final String tb_29 = "[:ok]";
	public static final String tb_30 = "[:有礼]";
	public static final String tb_31 = "[:惊吓]";
	public static final String tb_32 = "[:发财]";
	public static final String tb_33 = "[:奋斗]";
	public static final String tb_34 = "[:蛋糕]";
	public static final String tb_35 = "[:鲜花]";
	public static final String tb_36 = "[:干杯]";
	public static final String tb_37 = "[:成交]";
	public static final String tb_38 = "[:欢迎]";
	public static final String tb_39 = "[:再会]";
	public static final String tb_40 = "[:通话中]";

	/**
	 * One factory instance serves all calls; newSpannable turns a plain CharSequence into text
	 * that can carry spans.
	 */
	private static final Spannable.Factory spannableFactory = Spannable.Factory
			.getInstance();

	/**
	 * Raw map from a compiled Pattern to an Integer drawable id; HashMap gives no fixed order, so
	 * the codes are applied in no particular sequence.
	 */
	private static final Map emoticons = new HashMap();

	static {
		putEmoticon(emoticons, tb_1, R.drawable.tb_1);
		putEmoticon(emoticons, tb_2, R.drawable.tb_2);
		putEmoticon(emoticons, tb_3, R.drawable.tb_3);
		putEmoticon(emoticons, tb_4, R.drawable.tb_4);
		putEmoticon(emoticons, tb_5, R.drawable.tb_5);
		putEmoticon(emoticons, tb_6, R.drawable.tb_6);
		putEmoticon(emoticons, tb_7, R.drawable.tb_7);
		putEmoticon(emoticons, tb_8, R.drawable.tb_8);
		putEmoticon(emoticons, tb_9, R.drawable.tb_9);
		putEmoticon(emoticons, tb_10, R.drawable.tb_10);
		putEmoticon(emoticons, tb_11, R.drawable.tb_11);
		putEmoticon(emoticons, tb_12, R.drawable.tb_12);
		putEmoticon(emoticons, tb_13, R.drawable.tb_13);
		putEmoticon(emoticons, tb_14, R.drawable.tb_14);
		putEmoticon(emoticons, tb_15, R.drawable.tb_15);
		putEmoticon(emoticons, tb_16, R.drawable.tb_16);
		putEmoticon(emoticons, tb_17, R.drawable.tb_17);
		putEmoticon(emoticons, tb_18, R.drawable.tb_18);
		putEmoticon(emoticons, tb_19, R.drawable.tb_19);
		putEmoticon(emoticons, tb_20, R.drawable.tb_20);
		putEmoticon(emoticons, tb_21, R.drawable.tb_21);
		putEmoticon(emoticons, tb_22, R.drawable.tb_22);
		putEmoticon(emoticons, tb_23, R.drawable.tb_23);
		putEmoticon(emoticons, tb_24, R.drawable.tb_24);
		putEmoticon(emoticons, tb_25, R.drawable.tb_25);
		putEmoticon(emoticons, tb_26, R.drawable.tb_26);
		putEmoticon(emoticons, tb_27, R.drawable.tb_27);
		putEmoticon(emoticons, tb_28, R.drawable.tb_28);
		putEmoticon(emoticons, tb_29, R.drawable.tb_29);
		putEmoticon(emoticons, tb_30, R.drawable.tb_30);
		putEmoticon(emoticons, tb_31, R.drawable.tb_31);
		putEmoticon(emoticons, tb_32, R.drawable.tb_32);
		putEmoticon(emoticons, tb_33, R.drawable.tb_33);
		putEmoticon(emoticons, tb_34, R.drawable.tb_34);
		putEmoticon(emoticons, tb_35, R.drawable.tb_35);
		putEmoticon(emoticons, tb_36, R.drawable.tb_36);
		putEmoticon(emoticons, tb_37, R.drawable.tb_37);
		putEmoticon(emoticons, tb_38, R.drawable.tb_38);
		putEmoticon(emoticons, tb_39, R.drawable.tb_39);
		putEmoticon(emoticons, tb_40, R.drawable.tb_40);
		
	}

	/**
	 * Empty text, or text without codes, comes back without image spans; the boolean from
	 * addEmoticonSpans is dropped.
	 */
	public static Spannable createSpannable(Context context, CharSequence text) {
		Spannable spannable = spannableFactory.newSpannable(text);
		addEmoticonSpans(context, spannable);
		return spannable;

	}

	private static void putEmoticon(Map s, String smile, int resource) {
		// Pattern.quote makes the brackets and colon literal, so [:ok] matches only that exact
		// text and is not read as a character class.
		s.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	public static boolean addEmoticonSpans(Context context, Spannable spannable) {
		boolean hasChanges = false;
		// Each pattern scans the whole text on its own, so every occurrence of every code gets its
		// own span.
		for (Object entry : emoticons.entrySet()) {
			Matcher matcher = ((Pattern) ((Map.Entry) entry).getKey())
					.matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				// An ImageSpan lying wholly inside the match is replaced, while one reaching past
				// either end blocks this match and leaves the larger span intact. For example, in
				// xy[:ok] the match covers 2 to 7: a span at 2..7 from an earlier pass is removed
				// and set again, while a span at 0..7 leaves the match without a new image.
				for (ImageSpan span : spannable.getSpans(matcher.start(),
						matcher.end(), ImageSpan.class)) {
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end()) {
						spannable.removeSpan(span);
					} else {
						set = false;
						break;
					}
				}
				// hasChanges becomes true even when a span is only set again, so calling this
				// twice on the same text returns true both times.
				if (set) {
					hasChanges = true;
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image
					// span.
					spannable.setSpan(new ImageSpan(context, ((Integer) ((Map.Entry) entry)
							.getValue()).intValue()), matcher.start(),
							matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return hasChanges;
	}

	/**
	 * Returns at the first code found; unlike addEmoticonSpans it needs no Context and ignores
	 * existing spans.
	 */
	public static boolean containsEmoticon(String inputContent) {
		for (Object entry : emoticons.entrySet())
			if (((Pattern) ((Map.Entry) entry).getKey()).matcher(inputContent)
					.find())
				return true;
		return false;
	}
}
