/*
 * Runnable that applies a font, given by name, to one AutofitTextView, with both values fixed at
 * construction.
 */
package app.ui;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class SetFontRunnable implements Runnable {
    public final AutofitTextView autofitTextView;
    public final String fontName;

    public SetFontRunnable(AutofitTextView autofitTextView, String fontName) {
        this.autofitTextView = autofitTextView;
        this.fontName = fontName;
    }

    @Override
    public final void run() {
        final AutofitTextView autofitTextView = this.autofitTextView;
        String fontName = this.fontName;
        Intrinsics.checkNotNullParameter(autofitTextView, "$autofitTextView");
        Intrinsics.checkNotNullParameter(fontName, "$fontName");
        // Any exception from loading or setting the font is printed and swallowed, so a failure
        // here never propagates out of run.
        try {
            autofitTextView.setTextFont(fontName);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
