/*
 * Builds a SpannableStringBuilder from appended segments, and each style call covers only the most
 * recently appended segment with a colour or size span. into hands the result to a TextView.
 * segmentStart is the only link between append and the style calls. A style called before any
 * later append therefore covers only the factory text, and one called after an append covers only
 * that appended text. of, create and from build the same thing.
 */
package anda.travel.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text segment by segment: each style call applies to the segment appended last
 * (the first segment is the text given to the factory).
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the last segment begins: after of("Fare ") and append("45") it is 5, so a
     * colour then spans 5 to 7.
     */
    private int segmentStart;

    private SpanTextBuilder(CharSequence text) {
        append(text);
    }

    public static SpanTextBuilder of(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder create(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder from(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public SpanTextBuilder append(CharSequence text) {
        // Recorded before appending so the span runs from the old end to the new end.
        segmentStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanTextBuilder setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanTextBuilder setColor(int color) {
        return setForegroundColor(color);
    }

    public SpanTextBuilder textColor(int color) {
        return setForegroundColor(color);
    }

    /**
     * Size in sp.
     */
    public SpanTextBuilder textSize(int sp, Context context) {
        // The sp value goes through ScreenUtils, so the pixel size follows the font scale in
        // effect when the span is built.
        return span(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, sp)));
    }

    public SpanTextBuilder setTextSize(int sp, Context context) {
        return textSize(sp, context);
    }

    /**
     * Size in dip when {@code dip} is true, otherwise in pixels.
     */
    public SpanTextBuilder textSize(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip));
    }

    public void into(TextView textView) {
        textView.setText(builder);
    }

    private SpanTextBuilder span(Object what) {
        // Exclusive on both edges, so text later inserted at either edge of the segment does not
        // take on the span; several style calls stack their spans over the same range.
        builder.setSpan(what, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
