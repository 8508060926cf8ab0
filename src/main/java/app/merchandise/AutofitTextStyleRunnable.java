/*
 * Runnable that applies text styles to an AutofitTextView: border colour, border stroke,
 * background gradient, text gradient and texture URL. Each value is optional. A null one leaves
 * that setter uncalled, so the view keeps whatever it had.
 */
package app.merchandise;

import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class AutofitTextStyleRunnable implements Runnable {
    public final AutofitTextView autofitTextView;
    public final Integer borderColor;
    public final Integer borderStroke;
    public final String textureUrl;
    public final List textBackgroundColors;
    public final List gradientColors;

    /**
     * The parameter order differs from the field order: colours and stroke first, then the two
     * lists, the texture URL and finally the view.
     */
    public AutofitTextStyleRunnable(Integer borderColor, Integer borderStroke, List textBackgroundColors, List gradientColors, String textureUrl, AutofitTextView autofitTextView) {
        this.borderColor = borderColor;
        this.borderStroke = borderStroke;
        this.textBackgroundColors = textBackgroundColors;
        this.gradientColors = gradientColors;
        this.textureUrl = textureUrl;
        this.autofitTextView = autofitTextView;
    }

    @Override
    public final void run() {
        Number borderColor = this.borderColor;
        Number borderStroke = this.borderStroke;
        List textBackgroundColors = this.textBackgroundColors;
        List gradientColors = this.gradientColors;
        String textureUrl = this.textureUrl;
        AutofitTextView autofitTextView = this.autofitTextView;
        int i = MerchandiseDetailsActivity.initialValue;
        // Only the view is required; a null view throws here before any style is applied.
        Intrinsics.checkNotNullParameter(autofitTextView, "$autofitTextRel");
        if (borderColor != null) {
            autofitTextView.setBorderColor(borderColor.intValue());
        }
        if (borderStroke != null) {
            autofitTextView.setBorderStroke(borderStroke.intValue());
        }
        if (textBackgroundColors != null) {
            // Each element is unboxed into an int array, so every element must be a non-null
            // Integer; a list of two colours becomes an int array of length two.
            autofitTextView.setTextBackgroundGradient(kotlin.collections.CollectionsKt.toIntArray(textBackgroundColors));
        }
        if (gradientColors != null) {
            autofitTextView.setUpGradientColor(kotlin.collections.CollectionsKt.toIntArray(gradientColors));
        }
        if (textureUrl != null) {
            autofitTextView.setTextureUrl(textureUrl);
        }
    }
}
