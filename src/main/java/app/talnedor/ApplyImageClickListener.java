package app.talnedor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alvovan.adbanao.R;

import app.video.task.ImageBitmapUtil;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Like ApplyBitmapClickListener, but runs clearMidPixels on the original first and keeps that
 * result.
 */
public final class ApplyImageClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ApplyImageClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((SeekBar) this$0._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap bitmap = this$0.originalBitmap;
        // Without an original bitmap, only the seek bar is hidden.
        if (bitmap != null) {
            RemoveBackgroundDialogFragment removeBackgroundDialogFragment = this$0;
            ImageBitmapUtil instance = ImageBitmapUtil.INSTANCE;
            // The processed result becomes both current and base, so a later Reset returns to it
            // rather than to the untouched original.
            removeBackgroundDialogFragment.currentBitmap = instance.clearMidPixels(bitmap);
            removeBackgroundDialogFragment.baseBitmap = removeBackgroundDialogFragment.currentBitmap;
            // When imageUrl is set, loadBitmapFromUrl takes over with ApplyCropAltAction, and the
            // processed bitmap is not shown directly here.
            if (removeBackgroundDialogFragment.imageUrl != null) {
                RemoveBackgroundDialogFragment removeBackgroundDialogFragment2 = this$0;
                FragmentActivity requireActivity2 = removeBackgroundDialogFragment2.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                String str = removeBackgroundDialogFragment2.imageUrl;
                Intrinsics.checkNotNull(str);
                instance.loadBitmapFromUrl(requireActivity2, str, new ApplyCropAltAction(removeBackgroundDialogFragment2));
            } else {
                ((ImageView) removeBackgroundDialogFragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(removeBackgroundDialogFragment.currentBitmap);
            }
        }
    }
}
