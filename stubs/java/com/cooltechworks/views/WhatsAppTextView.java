// Stand-in for the cooltechworks WhatsAppTextView library (not served here): a TextView that shows
// WhatsApp markup, *bold*, _italic_ and ~strike~, without the marks, and makes each #hashtag a link
// that hands its text (with the #) to the TextClickCallback.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhatsAppTextView extends AppCompatTextView {
    // A mark counts only where it does not touch a letter or digit from outside, as in WhatsApp.
    private static final Pattern BOLD = Pattern.compile("(?<!\\w)\\*([^*\\n]+)\\*(?!\\w)");
    private static final Pattern ITALIC = Pattern.compile("(?<!\\w)_([^_\\n]+)_(?!\\w)");
    private static final Pattern STRIKE = Pattern.compile("(?<!\\w)~([^~\\n]+)~(?!\\w)");
    private static final int STRIKE_STYLE = -1;
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    public interface TextClickCallback {
        void onTextClick(String text);
    }

    private TextClickCallback textClickCallback;

    public WhatsAppTextView(Context context) {
        super(context);
    }

    public WhatsAppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhatsAppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextClickCallback(TextClickCallback textClickCallback) {
        this.textClickCallback = textClickCallback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        markup(builder, BOLD, Typeface.BOLD);
        markup(builder, ITALIC, Typeface.ITALIC);
        markup(builder, STRIKE, STRIKE_STYLE);
        Matcher matcher = HASHTAG.matcher(builder.toString());
        while (matcher.find()) {
            final String tag = matcher.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (textClickCallback != null) textClickCallback.onTextClick(tag);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(builder, BufferType.SPANNABLE);
    }

    /** Drops the two marks around each match and styles what was between them. */
    private static void markup(SpannableStringBuilder builder, Pattern pattern, int style) {
        Matcher matcher = pattern.matcher(builder.toString());
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.delete(end - 1, end);
            builder.delete(start, start + 1);
            Object span = style == STRIKE_STYLE ? new StrikethroughSpan() : new StyleSpan(style);
            builder.setSpan(span, start, end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            matcher = pattern.matcher(builder.toString());
        }
    }
}
