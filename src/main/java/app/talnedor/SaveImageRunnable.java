/*
 * Finishes a save in the background-removal dialog. It closes the progress dialog, then decodes
 * the file named outputFileName in the activity's cache directory and passes the result to
 * UpdateBitmapAction. The preview is then refreshed: directly from currentBitmap when no shape URL
 * is set, otherwise by loading that URL with Glide into ProcessBitmapAction. The load picks a
 * signed or plain target depending on CacheUrlResolver, caches everything on disk and ignores
 * exceptions.
 */
package app.talnedor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import app.glide.CacheUrlResolver;
import app.ui.dialog.ProgressDialog2;
import app.video.task.BitmapTarget;
import app.video.task.ImageBitmapUtil;
import app.video.task.SignedBitmapTarget;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SaveImageRunnable implements Runnable {
    /**
     * Dialog shown while the image was being prepared; it is closed first thing in run.
     */
    public final ProgressDialog2 progressDialog;
    public final RemoveBackgroundDialogFragment fragment;
    /**
     * Bare file name, resolved against the cache directory only when run executes.
     */
    public final String outputFileName;

    public SaveImageRunnable(ProgressDialog2 progressDialog, RemoveBackgroundDialogFragment fragment, String outputFileName) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
        this.outputFileName = outputFileName;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        RemoveBackgroundDialogFragment fragment = this.fragment;
        String outputFileName = this.outputFileName;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(outputFileName, "$outputFileName");
        progressDialog.dismiss();
        // The path is the cache directory path plus '/' plus the name; for example, a cache path C
        // and the name out.png give C/out.png.
        File file = new File(fragment.requireActivity().getCacheDir().getPath() + '/' + outputFileName);
        Uri fromFile = Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(file)");
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // decodeUriInto gets the file URI, the activity as context, and an UpdateBitmapAction
        // bound to this fragment as the receiver.
        ImageBitmapUtil.decodeUriInto(fromFile, requireActivity, new UpdateBitmapAction(fragment));
        // Same branch on imageUrl as in LoadBitmapRunnable, but the loaded shape goes to
        // ProcessBitmapAction.
        if (fragment.imageUrl == null) {
            ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.currentBitmap);
        } else {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String imageUrl = fragment.imageUrl;
            Intrinsics.checkNotNull(imageUrl);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(imageUrl, "url");
            ProcessBitmapAction callback = new ProcessBitmapAction(fragment);
            final ObjectRef<Bitmap> objectRef = new ObjectRef<>();
            try {
                String resolveCacheValue = CacheUrlResolver.resolveCacheValue(imageUrl);
                RequestBuilder<Bitmap> requestBuilder = Glide.with((Context) activity).asBitmap().load(imageUrl);
                // A non-null cache value signs the request, so a new value skips the disk entry
                // stored under an older one.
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
