package app.merchandise;

import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * When run, applies optional border, background, gradient and texture values to the text view.
 */
public final class AutofitTextStyleRunnable implements Runnable {
    public final AutofitTextView autofitTextView;
    public final Integer borderColor;
    public final Integer borderStroke;
    public final String textureUrl;
    public final List textBackgroundColors;
    public final List gradientColors;

    public AutofitTextStyleRunnable(Integer num, Integer num2, List list, List list2, String str, AutofitTextView autofitTextView) {
        this.borderColor = num;
        this.borderStroke = num2;
        this.textBackgroundColors = list;
        this.gradientColors = list2;
        this.textureUrl = str;
        this.autofitTextView = autofitTextView;
    }

    @Override
    public final void run() {
        Number number = this.borderColor;
        Number number2 = this.borderStroke;
        List list = this.textBackgroundColors;
        List list2 = this.gradientColors;
        String str = this.textureUrl;
        AutofitTextView autofitTextView = this.autofitTextView;
        int i = MerchandiseDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(autofitTextView, "$autofitTextRel");
        // Each value is applied only when non-null, so a null leaves the view's current setting in
        // place.
        if (number != null) {
            autofitTextView.setBorderColor(number.intValue());
        }
        if (number2 != null) {
            autofitTextView.setBorderStroke(number2.intValue());
        }
        if (list != null) {
            // textBackgroundColors sets the background gradient and gradientColors sets the text
            // gradient. Either list may be null.
            autofitTextView.setTextBackgroundGradient(kotlin.collections.CollectionsKt.toIntArray(list));
        }
        if (list2 != null) {
            autofitTextView.setUpGradientColor(kotlin.collections.CollectionsKt.toIntArray(list2));
        }
        if (str != null) {
            autofitTextView.setTextureUrl(str);
        }
    }
}
