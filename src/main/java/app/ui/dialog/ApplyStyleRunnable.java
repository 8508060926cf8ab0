/*
 * Applies a set of optional style values to an AutofitTextView when run, changing only the
 * settings whose captured value is non-null and leaving the others as they are. The two gradient
 * lists are turned into int arrays only at run time, so the captured lists are read when the
 * runnable executes.
 */
package app.ui.dialog;

import app.sticker.AutofitTextView;

import java.util.List;

public final class ApplyStyleRunnable implements Runnable {
    public final Integer borderColor;

    public final Integer borderStroke;

    public final List textGradientColors;

    public final List upGradientColors;

    public final AutofitTextView autofitTextView;

    public ApplyStyleRunnable(final Integer borderColor, final Integer borderStroke, final List textGradientColors, final List upGradientColors, final AutofitTextView autofitTextView) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textGradientColors = textGradientColors;
        this.upGradientColors = upGradientColors;
        this.autofitTextView = autofitTextView;
    }

    @Override
    public final void run() {
        // A null field means "leave this setting alone"; for example, a runnable built with only
        // borderColor set calls setBorderColor and nothing else.
        if (this.borderColor != null) {
            this.autofitTextView.setBorderColor(this.borderColor.intValue());
        }
        if (this.borderStroke != null) {
            this.autofitTextView.setBorderStroke(this.borderStroke.intValue());
        }
        if (this.textGradientColors != null) {
            // Kotlin's toIntArray copies the list into an int array, so the lists are expected to
            // hold Integer colour values.
            this.autofitTextView.setTextBackgroundGradient(kotlin.collections.CollectionsKt.toIntArray(this.textGradientColors));
        }
        if (this.upGradientColors != null) {
            this.autofitTextView.setUpGradientColor(kotlin.collections.CollectionsKt.toIntArray(this.upGradientColors));
        }
    }
}
