/*
 * Confirm handler for deleting the selected slide in a DialogSlideShowPreview. It removes the
 * slide's template and view, reports the position through the SlideShowCallback, rebuilds the
 * dots, and closes the dialog when no slide remains.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideRemoveClickListener2 implements DialogInterface.OnClickListener {
    public final DialogSlideShowPreview dialog;
    /**
     * The slide's view inside linearSlides, removed when the deletion is confirmed.
     */
    public final View layout;

    public SlideRemoveClickListener2(DialogSlideShowPreview dialogSlideShowPreview, View view) {
        this.dialog = dialogSlideShowPreview;
        this.layout = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogSlideShowPreview dialogSlideShowPreview = this.dialog;
        View view = this.layout;
        Intrinsics.checkNotNullParameter(dialogSlideShowPreview, "this$0");
        Intrinsics.checkNotNullParameter(view, "$layout2");
        // The data and the view are removed together, so the template list and the linearSlides
        // row each lose one entry.
        dialogSlideShowPreview.templates.remove(dialogSlideShowPreview.selectedIndex);
        ((LinearLayout) dialogSlideShowPreview._$_findCachedViewById(R.id.linearSlides)).removeView(view);
        DialogSlideShowPreview.SlideShowCallback slideShowCallback = dialogSlideShowPreview.callback;
        if (slideShowCallback != null) {
            slideShowCallback.onSlidePositionChanged(dialogSlideShowPreview.selectedIndex);
        }
        // Dots are rebuilt from the new size. For example, deleting one of 3 slides leaves 2 dots,
        // and deleting the last leaves 0, after which the dialog is dismissed.
        dialogSlideShowPreview.createSliderDots(dialogSlideShowPreview.templates.size());
        if (dialogSlideShowPreview.templates.size() == 0) {
            dialogSlideShowPreview.dismiss();
        }
    }
}
