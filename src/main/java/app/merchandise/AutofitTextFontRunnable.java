/*
 * Wraps one setTextFont call on an AutofitTextView in a Runnable, so it can be run later with the
 * font name captured at construction.
 */
package app.merchandise;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class AutofitTextFontRunnable implements Runnable {
    public final AutofitTextView autofitTextView;
    public final String fontName;

    public AutofitTextFontRunnable(AutofitTextView autofitTextView, String fontName) {
        this.autofitTextView = autofitTextView;
        this.fontName = fontName;
    }

    @Override
    public final void run() {
        AutofitTextView autofitTextView = this.autofitTextView;
        String fontName = this.fontName;
        // Both captured values must be non-null when run, or these checks throw.
        Intrinsics.checkNotNullParameter(autofitTextView, "$autofitTextView");
        Intrinsics.checkNotNullParameter(fontName, "$fontName");
        autofitTextView.setTextFont(fontName);
    }
}
