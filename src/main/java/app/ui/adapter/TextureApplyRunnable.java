/*
 * Wraps one setTextureUrl call on an AutofitTextView as a Runnable. The view and texture string
 * are fixed at construction, so each run applies the same texture.
 */
package app.ui.adapter;

import app.sticker.AutofitTextView;

public final class TextureApplyRunnable implements java.lang.Runnable {

    public final AutofitTextView textView;

    public final String texture;

    @Override
    public final void run() {
        textView.setTextureUrl(texture);
    }
    public TextureApplyRunnable(AutofitTextView autofitTextView, String texture) {
        textView = autofitTextView;
        this.texture = texture;
    }
}
