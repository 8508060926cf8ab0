/*
 * Deferred task that hands a stored transition to a slideshow sticker view when it runs, so the
 * call can be posted to a handler or queue and executed later.
 */
package app.listeners;

import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.alvovan.adbanao.model.TransitionItem;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyTransitionRunnable implements Runnable {
    public final SlideShowStickerView stickerView;
    public final TransitionItem transition;

    @Override
    public final void run() {
        // Throws if the view is null; the transition is passed on without a check.
        Intrinsics.checkNotNullParameter(stickerView, "$resizableStickerView");
        stickerView.setTransition(transition);
    }

    public ApplyTransitionRunnable(SlideShowStickerView slideShowStickerView, TransitionItem transitionItem) {
        this.stickerView = slideShowStickerView;
        this.transition = transitionItem;
    }
}
