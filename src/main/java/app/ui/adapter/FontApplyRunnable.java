/*
 * Wraps one setTextFont call on an AutofitTextView as a Runnable. The view and font name are fixed
 * at construction, so each run applies the same font.
 */
package app.ui.adapter;

import app.sticker.AutofitTextView;

public final class FontApplyRunnable implements java.lang.Runnable {

    public final AutofitTextView textView;

    public final String fontName;

    @Override
    public final void run() {
        textView.setTextFont(fontName);
    }
    public FontApplyRunnable(AutofitTextView autofitTextView, String fontName) {
        textView = autofitTextView;
        this.fontName = fontName;
    }
}
