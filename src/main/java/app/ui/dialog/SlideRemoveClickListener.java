/*
 * Confirm handler for removing a slide from the slideshow preview. It removes the path at the
 * dialog's selected index and removes the given slide view from the slide strip. It then reports
 * the new path list to the callback, rebuilds the dots for the new count, and closes the dialog
 * once no slides remain.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

public final class SlideRemoveClickListener implements DialogInterface.OnClickListener {
    public final DialogSlideShowPreview dialogSlideShowPreview;
    public final View slideLayout;

    public SlideRemoveClickListener(DialogSlideShowPreview dialogSlideShowPreview, View view) {
        this.dialogSlideShowPreview = dialogSlideShowPreview;
        this.slideLayout = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialogSlideShowPreview.imagePaths.remove(this.dialogSlideShowPreview.selectedIndex);
        ((LinearLayout) this.dialogSlideShowPreview._$_findCachedViewById(R.id.linearSlides)).removeView(this.slideLayout);
        DialogSlideShowPreview.SlideShowCallback slideShowCallback = this.dialogSlideShowPreview.callback;
        if (slideShowCallback != null) {
            slideShowCallback.onImagePathsSelected(this.dialogSlideShowPreview.imagePaths);
        }
        this.dialogSlideShowPreview.createSliderDots(this.dialogSlideShowPreview.imagePaths.size());
        // Dismissal happens after the callback, so the callback still receives the empty list.
        if (this.dialogSlideShowPreview.imagePaths.size() == 0) {
            this.dialogSlideShowPreview.dismiss();
        }
    }
}
