package app.ui.dialog;

import android.net.Uri;

import com.canhub.cropper.CropImageView;

import u.v.c.k_2;

/**
 * Handles the cropper result. Only a successful result with a non-null uri starts
 * SetCropImageCoroutine.
 */
public final class CropResultCallback implements m.a.n.b {
    public final CropFragment fragment;

    public CropResultCallback(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void a(Object obj) {
        CropFragment cropFragment = this.fragment;
        CropImageView.b cropResult = (CropImageView.b) obj;
        k_2.f(cropFragment, "this$0");
        if (cropResult.b()) {
            Uri uri = cropResult.b;
            if (uri != null) {
                // The image is set asynchronously, so this callback returns before the fragment is
                // updated.
                u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(v.a.q0.b_4), null, null, new SetCropImageCoroutine(cropFragment, uri, null), 3, null);
            }
        }
    }
}
