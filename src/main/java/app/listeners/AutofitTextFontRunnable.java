/*
 * Deferred task that applies a named font to an AutofitTextView when run, using the view and font
 * name captured at construction.
 */
package app.listeners;

import app.sticker.AutofitTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AutofitTextFontRunnable implements Runnable {
    public final AutofitTextView view;
    public final String fontName;

    public AutofitTextFontRunnable(AutofitTextView autofitTextRel, String fontName) {
        this.view = autofitTextRel;
        this.fontName = fontName;
    }

    @Override
    public final void run() {
        // Both captured values are checked first, so a null view or font name throws here, before
        // setTextFont is called.
        Intrinsics.checkNotNullParameter(view, "$autofitTextView");
        Intrinsics.checkNotNullParameter(fontName, "$fontName");
        view.setTextFont(fontName);
    }
}
