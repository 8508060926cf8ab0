/*
 * Builds the sticker's slideshow from the given items with the view's current transition. It is
 * meant to run after the items are prepared, and it dismisses the progress dialog last.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;

import java.util.ArrayList;

/**
 * Builds the sticker's slideshow from the slides, then dismisses the progress dialog.
 */
public final class SlideShowUpdateRunnable implements Runnable {
    public final SlideShowStickerView slideShowView;
    /**
     * These are the items handed to buildSlideShow, typed as a raw list.
     */
    public final ArrayList items;
    public final ProgressDialog2 progressDialog;

    public SlideShowUpdateRunnable(SlideShowStickerView slideShowView, ArrayList items, ProgressDialog2 progressDialog) {
        this.slideShowView = slideShowView;
        this.items = items;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        slideShowView.movieController.buildSlideShow(items, slideShowView.transition);
        // The dismiss comes after the build, so if the build throws, the dialog stays open.
        progressDialog.dismiss();
    }
}
