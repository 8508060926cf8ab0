/*
 * Refreshes the background-removal dialog's image view. With no shape URL it shows currentBitmap
 * directly; with one, it loads the URL as a bitmap through Glide and gives the result to
 * CropBitmapCallback. The load follows the same pattern as the other loads in this dialog: a
 * signed target when CacheUrlResolver returns a cache value and a plain target otherwise, full
 * disk caching, and exceptions ignored.
 */
package app.talnedor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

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

public final class LoadBitmapRunnable implements Runnable {
    public final RemoveBackgroundDialogFragment fragment;

    public LoadBitmapRunnable(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        // imageUrl is read from the fragment when the runnable runs, not when it is built, so a
        // URL set or cleared after posting is taken into account.
        if (fragment.imageUrl == null) {
            ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.currentBitmap);
        } else {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            String imageUrl = fragment.imageUrl;
            Intrinsics.checkNotNull(imageUrl);
            Intrinsics.checkNotNullParameter(requireActivity, "context");
            Intrinsics.checkNotNullParameter(imageUrl, "url");
            CropBitmapCallback callback = new CropBitmapCallback(fragment);
            // Holder handed to the target together with the callback; Glide fills it
            // asynchronously.
            final ObjectRef<Bitmap> objectRef = new ObjectRef<>();
            try {
                String resolveCacheValue = CacheUrlResolver.resolveCacheValue(imageUrl);
                RequestBuilder<Bitmap> requestBuilder = Glide.with((Context) requireActivity).asBitmap().load(imageUrl);
                // A URL with a non-null cache value is keyed by ObjectKey of that value, so
                // changing the value forces a fresh fetch; a null value uses Glide's default URL
                // key.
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
