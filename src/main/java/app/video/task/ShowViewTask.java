/*
 * Runnable that sets an AutofitTextView or StickerView to VISIBLE only when that view's own
 * layerVisible flag is true. When the flag is false, the view's visibility stays as it was, and
 * any other view type is ignored.
 */
package app.video.task;

import android.view.View;

import app.sticker.AutofitTextView;
import app.sticker.StickerView;

public final class ShowViewTask implements Runnable {
    public final View original;

    public ShowViewTask(View view) {
        this.original = view;
    }

    public final void run() {
        View view = this.original;
        // Make the view visible again only if it is flagged as visible
        if (view instanceof AutofitTextView) {
            AutofitTextView textView = (AutofitTextView) view;
            if (textView.layerVisible) {
                textView.setVisibility(View.VISIBLE);
            }
        } else if (view instanceof StickerView) {
            StickerView stickerView = (StickerView) view;
            if (stickerView.layerVisible) {
                stickerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
