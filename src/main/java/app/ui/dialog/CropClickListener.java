/*
 * Click handler that forwards a click to the CropFragment's imageViewCrop, so that image view's
 * own click handling also runs from this view.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class CropClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public CropClickListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View view) {
        CropFragment cropFragment = this.fragment;
        // performClick below fires the image view's click listener, and it does nothing visible if
        // none is set.
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        ((ImageView) cropFragment._$_findCachedViewById(R.id.imageViewCrop)).performClick();
    }
}
