/*
 * Runnable that copies optional text styling onto an AutofitTextView: border color, border stroke,
 * background gradient, up gradient colors and texture URL. Each value is applied only when it is
 * non-null, so a null leaves that property of the view as it was.
 */
package app.listeners;

import app.sticker.AutofitTextView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Lambda implementation of Runnable */
public final class TextStyleApplier implements Runnable {
    public final Integer borderColor;
    public final Integer borderStroke;
    public final List textBackgroundGradient;
    public final List upGradientColor;
    public final String textureUrl;
    public final AutofitTextView autofitTextView;

    public TextStyleApplier(final Integer borderColor, final Integer borderStroke, final List textBackgroundGradient, final List upGradientColor, final String textureUrl, final AutofitTextView autofitTextView) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textBackgroundGradient = textBackgroundGradient;
        this.upGradientColor = upGradientColor;
        this.textureUrl = textureUrl;
        this.autofitTextView = autofitTextView;
    }

    @Override
    public final void run() {
        if (this.borderColor != null) {
            this.autofitTextView.setBorderColor(this.borderColor.intValue());
        }
        if (this.borderStroke != null) {
            this.autofitTextView.setBorderStroke(this.borderStroke.intValue());
        }
        if (this.textBackgroundGradient != null) {
            // Gradient lists are converted to int arrays with Kotlin's toIntArray, which expects
            // Integer elements. For example, a list of two colors becomes an array of length two
            // in the same order.
            this.autofitTextView.setTextBackgroundGradient(CollectionsKt.toIntArray(this.textBackgroundGradient));
        }
        if (this.upGradientColor != null) {
            this.autofitTextView.setUpGradientColor(CollectionsKt.toIntArray(this.upGradientColor));
        }
        if (this.textureUrl != null) {
            this.autofitTextView.setTextureUrl(this.textureUrl);
        }
    }
}
