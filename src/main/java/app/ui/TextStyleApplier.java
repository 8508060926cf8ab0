/*
 * When run, applies optional text styles to an AutofitTextView: border colour, border stroke,
 * background gradient, upper gradient colours and texture URL. Each value is applied only when it
 * is non-null, so a null skips that setter and leaves the view's current setting as it is.
 */
package app.ui;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.collections.CollectionsKt;

public final class TextStyleApplier implements java.lang.Runnable {
    public final AutofitTextView autofitTextRel;
    public final String textureUrl;
    public final List<Integer> upGradientColor;
    public final List<Integer> textBackgroundGradient;
    public final Integer borderColor;
    public final Integer borderStroke;

    public TextStyleApplier(Integer borderColor, Integer borderStroke, List<Integer> textBackgroundGradient, List<Integer> upGradientColor, String textureUrl, AutofitTextView autofitTextRel) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textBackgroundGradient = textBackgroundGradient;
        this.upGradientColor = upGradientColor;
        this.textureUrl = textureUrl;
        this.autofitTextRel = autofitTextRel;
    }

    @java.lang.Override
    public final void run() {
        Integer borderColor = this.borderColor;
        Integer borderStroke = this.borderStroke;
        List<Integer> textBackgroundGradient = this.textBackgroundGradient;
        List<Integer> upGradientColor = this.upGradientColor;
        String textureUrl = this.textureUrl;
        AutofitTextView autofitTextRel = this.autofitTextRel;
        if (borderColor != null) {
            // intValue unboxes the Integer; the null check above is what keeps it from throwing.
            autofitTextRel.setBorderColor(borderColor.intValue());
        }
        if (borderStroke != null) {
            autofitTextRel.setBorderStroke(borderStroke.intValue());
        }
        if (textBackgroundGradient != null) {
            // toIntArray unboxes the list in order, so for example [0xFF0000, 0x0000FF] becomes a
            // two-element int array; a null element inside the list throws NullPointerException.
            autofitTextRel.setTextBackgroundGradient(CollectionsKt.toIntArray(textBackgroundGradient));
        }
        if (upGradientColor != null) {
            autofitTextRel.setUpGradientColor(CollectionsKt.toIntArray(upGradientColor));
        }
        if (textureUrl != null) {
            // Only null is filtered out, so an empty string is still passed to the view.
            autofitTextRel.setTextureUrl(textureUrl);
        }
    }
}
