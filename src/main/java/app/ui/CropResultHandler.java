/*
 * Receives the image cropper's result. On success with a resolvable file path, it stores the
 * cropped file on the fragment's photoFile field and loads it into the preview image with Glide.
 * It then hides the create-template button and the linear layout. A failed crop or a null path
 * leaves the screen unchanged.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CropResultHandler implements androidx.activity.result.ActivityResultCallback<com.canhub.cropper.CropImageView.CropResult> {
    public final UploadPoliticsBrandFragment fragment;

    public CropResultHandler(UploadPoliticsBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(com.canhub.cropper.CropImageView.CropResult result) {
        final UploadPoliticsBrandFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result.isSuccessful()) {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Resolves the cropped image into a local file path, and a null path skips every
            // update below.
            String path = result.getUriFilePath(requireContext, false);
            if (path != null) {
                // Any exception from building the file, loading the image or finding the views is
                // printed and swallowed, so a partial update can remain, such as photoFile set
                // while the views stay visible.
                try {
                    Intrinsics.checkNotNull(path);
                    fragment.photoFile = new File(path);
                    ((RequestBuilder) Glide.with(fragment.requireContext()).asBitmap().load(fragment.photoFile)
                            .placeholder(com.adbanao.R.drawable.placeholder))
                            .into((ImageView) fragment._$_findCachedViewById(R.id.imageView));
                    ((TextView) fragment._$_findCachedViewById(R.id.buttonCreateTemplate)).setVisibility(View.GONE);
                    ((LinearLayout) fragment._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.GONE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
