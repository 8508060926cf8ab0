/*
 * Applies optional styling to an AutofitTextView: border color, border stroke, text background
 * gradient and upper gradient color. Each value is applied only when it is non-null, so a null
 * leaves that setting on the view as it was.
 */
package app.merchandise.detail.adapter;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.collections.CollectionsKt;

public final class AutofitTextRunnable implements Runnable {
    public final AutofitTextView autofitTextRel;
    public final Integer borderColor;
    public final Integer borderStroke;
    public final List textGradient;
    public final List upGradient;

    public AutofitTextRunnable(Integer borderColor, Integer borderStroke, List textGradient, List upGradient, AutofitTextView autofitTextRel) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textGradient = textGradient;
        this.upGradient = upGradient;
        this.autofitTextRel = autofitTextRel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (borderColor != null) {
            autofitTextRel.setBorderColor(borderColor.intValue());
        }
        if (borderStroke != null) {
            autofitTextRel.setBorderStroke(borderStroke.intValue());
        }
        if (textGradient != null) {
            // Kotlin's toIntArray unboxes each element, so the raw gradient lists must hold
            // Integer values; any other element type fails with ClassCastException.
            autofitTextRel.setTextBackgroundGradient(CollectionsKt.toIntArray(textGradient));
        }
        if (upGradient != null) {
            autofitTextRel.setUpGradientColor(CollectionsKt.toIntArray(upGradient));
        }
    }
}
