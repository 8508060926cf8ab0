package app.listeners;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;

import java.util.ArrayList;

/**
 * Loads the slides into the adapter, then dismisses the progress dialog.
 */
public final class SlideShowUpdateRunnable implements Runnable {
    public final SlideShowStickerView slideShowView;
    public final ArrayList items;
    public final ProgressDialog2 progressDialog;

    public SlideShowUpdateRunnable(SlideShowStickerView slideShowView, ArrayList items, ProgressDialog2 progressDialog) {
        this.slideShowView = slideShowView;
        this.items = items;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        slideShowView.slideAdapter.setSlides(items, slideShowView.slideOptions);
        // The dialog is dismissed only after setSlides returns, so it stays up during the update.
        progressDialog.dismiss();
    }
}
