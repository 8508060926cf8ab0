package app.ui.adapter;

import java.util.List;

import app.sticker.AutofitTextView;

/**
 * Runnable class for setting text properties of an AutofitTextView.
 *
 * <p>This class implements Runnable and is associated with an AutofitTextView, a border color, a border stroke,
 * a text background gradient, and an up gradient. Only the values that are not null are applied.
 *
 * @param borderColor The border color to set for the AutofitTextView
 * @param borderStroke The border stroke width to set for the AutofitTextView
 * @param textGradient A List of colors to set as the text background gradient for the AutofitTextView
 * @param upGradient A List of colors to set as the up gradient for the AutofitTextView
 * @param autofitTextView The AutofitTextView to set the properties on
 */
public final class AutofitTextRunnable implements Runnable {
    /**
     * The fields are nullable, and null means the matching setter is not called, so whatever was
     * set before stays in place.
     */
    public final Integer borderColor;
    public final Integer borderStroke;
    public final List textGradient;
    public final List upGradient;
    public final AutofitTextView autofitTextView;

    public AutofitTextRunnable(Integer num, Integer num2, List textGradient, List upGradient, AutofitTextView autofitTextView) {
        this.borderColor = num;
        this.borderStroke = num2;
        this.textGradient = textGradient;
        this.upGradient = upGradient;
        this.autofitTextView = autofitTextView;
    }

    /**
     * Properties are applied in this order: border color, border stroke, text gradient, up
     * gradient. Each is applied only when non-null, so a caller can update just one by passing
     * null for the rest.
     */
    @Override
    public final void run() {
        if (borderColor != null) {
            autofitTextView.setBorderColor(borderColor.intValue());
        }
        if (borderStroke != null) {
            autofitTextView.setBorderStroke(borderStroke.intValue());
        }
        if (textGradient != null) {
            autofitTextView.setTextBackgroundGradient(kotlin.collections.CollectionsKt.toIntArray(textGradient));
        }
        if (upGradient != null) {
            autofitTextView.setUpGradientColor(kotlin.collections.CollectionsKt.toIntArray(upGradient));
        }
    }
}
