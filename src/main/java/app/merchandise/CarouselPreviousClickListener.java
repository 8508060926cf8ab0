/*
 * Click listener that moves the full-screen image carousel one image back, stopping at the first
 * image. The position lives in the dialog's currentPosition field, which the next button also
 * changes.
 */
package app.merchandise;

import android.view.View;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;
import you.thiago.carouselview.CarouselView;

public final class CarouselPreviousClickListener implements View.OnClickListener {
    public final FullScreenImageDialog activity;

    public CarouselPreviousClickListener(FullScreenImageDialog fullScreenImageDialog) {
        this.activity = fullScreenImageDialog;
    }

    @Override
    public final void onClick(View view) {
        FullScreenImageDialog fullScreenImageDialog = this.activity;
        int i = FullScreenImageDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fullScreenImageDialog, "this$0");
        int position = fullScreenImageDialog.currentPosition;
        // Position 0 is the floor: from 2 it becomes 1, while 0 stays 0 and the carousel is still
        // set to item 0.
        if (position != 0) {
            fullScreenImageDialog.currentPosition = position - 1;
        }
        ((CarouselView) fullScreenImageDialog._$_findCachedViewById(R.id.carouselImages)).setCurrentItem(fullScreenImageDialog.currentPosition);
    }
}
