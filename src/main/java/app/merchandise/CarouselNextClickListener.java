/*
 * Click listener that moves the full-screen image carousel one image forward, using the dialog's
 * currentPosition field, which the previous button also changes.
 */
package app.merchandise;

import android.view.View;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;
import you.thiago.carouselview.CarouselView;

public final class CarouselNextClickListener implements View.OnClickListener {
    public final FullScreenImageDialog activity;

    public CarouselNextClickListener(FullScreenImageDialog fullScreenImageDialog) {
        this.activity = fullScreenImageDialog;
    }

    @Override
    public final void onClick(View view) {
        FullScreenImageDialog fullScreenImageDialog = this.activity;
        int i = FullScreenImageDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fullScreenImageDialog, "this$0");
        // currentPosition is advanced first and then passed to setCurrentItem, so the field and
        // the carousel stay in step; from 2 it moves to 3.
        fullScreenImageDialog.currentPosition++;
        ((CarouselView) fullScreenImageDialog._$_findCachedViewById(R.id.carouselImages)).setCurrentItem(fullScreenImageDialog.currentPosition);
    }
}
