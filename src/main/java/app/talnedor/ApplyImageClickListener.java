/*
 * Applies the clearMidPixels effect to the original image of the background-removal dialog. It
 * hides the seek bar and stores the processed bitmap as both current and base. It then shows that
 * bitmap, or, when a shape URL is set, hands off to loadBitmapFromUrl with ApplyCropAltAction.
 * Nothing happens if there is no original bitmap.
 */
package app.talnedor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alvovan.adbanao.R;

import app.video.task.ImageBitmapUtil;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyImageClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ApplyImageClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((SeekBar) fragment._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap bitmap = fragment.originalBitmap;
        if (bitmap != null) {
            ImageBitmapUtil instance = ImageBitmapUtil.INSTANCE;
            // clearMidPixels is always given originalBitmap, so repeated taps start again from the
            // source image and never from an earlier processed result.
            fragment.currentBitmap = instance.clearMidPixels(bitmap);
            // baseBitmap is what ResetClickListener restores, so a reset after this returns to the
            // processed image rather than the original.
            fragment.baseBitmap = fragment.currentBitmap;
            // When imageUrl is set, loadBitmapFromUrl takes over with ApplyCropAltAction, and the
            // processed bitmap is not shown directly here.
            if (fragment.imageUrl != null) {
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String imageUrl = fragment.imageUrl;
                Intrinsics.checkNotNull(imageUrl);
                instance.loadBitmapFromUrl(requireActivity, imageUrl, new ApplyCropAltAction(fragment));
            } else {
                ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.currentBitmap);
            }
        }
    }
}
