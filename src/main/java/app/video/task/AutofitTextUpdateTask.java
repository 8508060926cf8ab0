/*
 * Applies optional styling to an AutofitTextView and then forces it to an exact size. Each style
 * value that is null leaves the view's current setting untouched, and the two color lists are
 * turned into int arrays before they are set. After styling, run measures the view with EXACTLY
 * specs built from the stored width and height and lays it out at the origin. This gives the view
 * real dimensions without attaching it to a window.
 */
package app.video.task;

import android.view.View;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class AutofitTextUpdateTask implements Runnable {
    public final Integer borderColor;
    public final Integer borderStroke;
    public final List textBackgroundGradient;
    public final List upGradientColor;
    public final String textureUrl;
    public final AutofitTextView autofitTextView;
    public final float width;
    public final float height;

    @Override
    public final void run() {
        Number borderColor = this.borderColor;
        Number borderStroke = this.borderStroke;
        List textBackgroundGradient = this.textBackgroundGradient;
        List upGradientColor = this.upGradientColor;
        String textureUrl = this.textureUrl;
        AutofitTextView textView = this.autofitTextView;
        float width = this.width;
        float height = this.height;
        Intrinsics.checkNotNullParameter(textView, "$autofitTextRel");
        if (borderColor != null) {
            textView.setBorderColor(borderColor.intValue());
        }

        if (borderStroke != null) {
            textView.setBorderStroke(borderStroke.intValue());
        }

        if (textBackgroundGradient != null) {
            // The list must hold Integer elements, since toIntArray unboxes each one; an empty
            // list gives an empty array.
            int[] backgroundColors = kotlin.collections.CollectionsKt.toIntArray(textBackgroundGradient);
            textView.setTextBackgroundGradient(backgroundColors);
        }

        if (upGradientColor != null) {
            int[] gradientColors = kotlin.collections.CollectionsKt.toIntArray(upGradientColor);
            textView.setUpGradientColor(gradientColors);
        }

        if (textureUrl != null) {
            textView.setTextureUrl(textureUrl);
        }

        // The cast truncates the float sizes toward zero, so a width of 320.9 becomes a 320-pixel
        // spec. EXACTLY forces that size whatever the content asks for.
        textView.measure(View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }

    public AutofitTextUpdateTask(Integer borderColor, Integer borderStroke, List textBackgroundGradient, List upGradientColor, String textureUrl, AutofitTextView autofitTextView, float width, float height) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textBackgroundGradient = textBackgroundGradient;
        this.upGradientColor = upGradientColor;
        this.textureUrl = textureUrl;
        this.autofitTextView = autofitTextView;
        this.width = width;
        this.height = height;
    }
}
