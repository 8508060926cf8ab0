/*
 * Click handler that closes a CropFragment without calling its listener or delivering any bitmap.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CropDismissClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public CropDismissClickListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View view) {
        CropFragment cropFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        cropFragment.dismiss();
    }
}
