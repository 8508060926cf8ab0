/*
 * Deletes the selected image after the user confirms. It keeps the path list and the slide views
 * in step, then rebuilds the page dots for the new count.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

public final class RemoveImageConfirmListener implements DialogInterface.OnClickListener {
    public final DialogSlideShowPreview dialog;

    public RemoveImageConfirmListener(DialogSlideShowPreview dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogSlideShowPreview dialog = this.dialog;
        dialog.imagePaths.remove(dialog.selectedIndex);
        int linearSlides = R.id.linearSlides;
        // The slide views are in the same order as the paths, so the same selected index picks the
        // matching view.
        View childAt = ((LinearLayout) dialog._$_findCachedViewById(linearSlides)).getChildAt(dialog.selectedIndex);
        ((LinearLayout) dialog._$_findCachedViewById(linearSlides)).removeView(childAt);
        dialog.createSliderDots(dialog.imagePaths.size());
        // An empty list closes the preview dialog.
        if (dialog.imagePaths.size() == 0) {
            dialog.dismiss();
        }
    }
}
