/*
 * Applies the stored texture string to an AutofitTextView when run.
 */
package app.ui;

import app.sticker.AutofitTextView;

/**
 * Runnable for updating texture on AutofitTextView
 */
public final class TextureUpdateRunnable implements Runnable {
    public final AutofitTextView textView;
    public final String texture;

    public TextureUpdateRunnable(AutofitTextView autofitTextView, String texture) {
        this.textView = autofitTextView;
        this.texture = texture;
    }

    @Override
    public final void run() {
        AutofitTextView textView = this.textView;
        String texture = this.texture;
        // Any exception from setTextureUrl is printed and swallowed, so it never propagates out of
        // run to the thread that executes it.
        try {
            textView.setTextureUrl(texture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
