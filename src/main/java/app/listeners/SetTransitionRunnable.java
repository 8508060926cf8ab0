/*
 * Deferred task that applies a stored transition to a slideshow sticker view when it runs.
 */
package app.listeners;

import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.alvovan.adbanao.model.TransitionItem;

import kotlin.jvm.internal.Intrinsics;

public final class SetTransitionRunnable implements Runnable {
    public final SlideShowStickerView stickerView;
    public final TransitionItem transition;

    @Override
    public final void run() {
        // Unlike ApplyTransitionRunnable, this checks the transition rather than the view: a null
        // transition throws here, and a null view fails on the next line.
        Intrinsics.checkNotNullParameter(transition, "$newtransition");
        stickerView.setTransition(transition);
    }

    public SetTransitionRunnable(SlideShowStickerView slideShowStickerView, TransitionItem transitionItem) {
        this.stickerView = slideShowStickerView;
        this.transition = transitionItem;
    }
}
