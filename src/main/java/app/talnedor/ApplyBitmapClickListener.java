package app.talnedor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import app.glide.CacheUrlResolver;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Restores the untouched original as both the current and the base bitmap. It then shows it
 * directly, or loads the image at imageUrl and hands it to ApplyCropAction.
 */
public final class ApplyBitmapClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ApplyBitmapClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((SeekBar) this$0._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap bitmap = this$0.originalBitmap;
        // The seek bar above is hidden whether or not an original exists. Without one, nothing
        // else changes.
        if (bitmap != null) {
            RemoveBackgroundDialogFragment removeBackgroundDialogFragment = this$0;
            removeBackgroundDialogFragment.currentBitmap = bitmap;
            // Reset falls back to baseBitmap, so after this a reset returns to the original.
            removeBackgroundDialogFragment.baseBitmap = bitmap;
            // With no imageUrl the original is shown directly and no load starts.
            if (removeBackgroundDialogFragment.imageUrl == null) {
                ((ImageView) removeBackgroundDialogFragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(bitmap);
                return;
            }
            RemoveBackgroundDialogFragment removeBackgroundDialogFragment2 = this$0;
            FragmentActivity requireActivity = removeBackgroundDialogFragment2.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            String str = removeBackgroundDialogFragment2.imageUrl;
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullParameter(requireActivity, "context");
            Intrinsics.checkNotNullParameter(str, "url");
            ApplyCropAction callback = new ApplyCropAction(removeBackgroundDialogFragment2);
            final ObjectRef<Bitmap> objectRef = new ObjectRef<>();
            // Exceptions while starting the load are dropped silently. currentBitmap and
            // baseBitmap have already been replaced by then.
            try {
                String resolveCacheValue = CacheUrlResolver.resolveCacheValue(str);
                RequestBuilder<Bitmap> requestBuilder4 = Glide.with((Context) requireActivity).asBitmap().load(str);
                // A non-null cache value becomes the Glide signature, so a changed value makes
                // Glide treat the same URL as a new cache entry.
                if (resolveCacheValue != null) {
                    String str2 = resolveCacheValue;
                    ObjectKey objectKey = new ObjectKey(str2);
                    requestBuilder4.signature(objectKey).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SignedBitmapTarget(objectRef, callback));
                } else {
                    // Without a signature the cache entry is keyed by the URL alone.
                    requestBuilder4.diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapTarget(objectRef, callback));
                }
            } catch (Exception unused) {
            }
        }
    }
}
