/*
 * Restores the background-removal dialog to its untouched source image. It hides the seek bar and
 * makes originalBitmap both the current and the base bitmap. It then shows that bitmap directly
 * or, when a shape image URL is set, loads the URL as a bitmap with Glide and hands the result to
 * ApplyCropAction. Glide uses the signed target when CacheUrlResolver gives a cache value, so the
 * disk cache key follows that value. Nothing happens without an original bitmap.
 */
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

public final class ApplyBitmapClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ApplyBitmapClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((SeekBar) fragment._$_findCachedViewById(R.id.seekBar)).setVisibility(View.GONE);
        Bitmap bitmap = fragment.originalBitmap;
        if (bitmap != null) {
            // currentBitmap and baseBitmap end up referring to the same Bitmap object, so a later
            // reset from baseBitmap comes back to this image.
            fragment.currentBitmap = bitmap;
            fragment.baseBitmap = bitmap;
            // Without a shape URL the bitmap is shown as it is, and the method returns before any
            // loading starts.
            if (fragment.imageUrl == null) {
                ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(bitmap);
                return;
            }
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            String imageUrl = fragment.imageUrl;
            Intrinsics.checkNotNull(imageUrl);
            Intrinsics.checkNotNullParameter(requireActivity, "context");
            Intrinsics.checkNotNullParameter(imageUrl, "url");
            ApplyCropAction callback = new ApplyCropAction(fragment);
            // Holder passed to the target together with the callback; Glide fills it
            // asynchronously, after onClick has returned.
            final ObjectRef<Bitmap> objectRef = new ObjectRef<>();
            try {
                String resolveCacheValue = CacheUrlResolver.resolveCacheValue(imageUrl);
                RequestBuilder<Bitmap> requestBuilder = Glide.with((Context) requireActivity).asBitmap().load(imageUrl);
                // A non-null cache value becomes an ObjectKey signature, so a new value fetches
                // the image again instead of reusing an older disk entry; a null value keeps
                // Glide's default key for the URL. Both paths cache source and result on disk
                // (DiskCacheStrategy.ALL).
                if (resolveCacheValue != null) {
                    ObjectKey objectKey = new ObjectKey(resolveCacheValue);
                    requestBuilder.signature(objectKey).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SignedBitmapTarget(objectRef, callback));
                } else {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapTarget(objectRef, callback));
                }
            } catch (Exception unused) {
            }
        }
    }
}
