/*
 * Holds a text view and a font name, so the font can be applied later, whenever this runnable is
 * executed.
 */
package app.ui.dialog;

import app.sticker.AutofitTextView;

public final class FontApplyRunnable implements Runnable {
    public final AutofitTextView autofitTextView;
    public final String fontName;

    public FontApplyRunnable(AutofitTextView autofitTextView, String fontName) {
        this.autofitTextView = autofitTextView;
        this.fontName = fontName;
    }

    @Override
    public final void run() {
        autofitTextView.setTextFont(fontName);
    }
}
