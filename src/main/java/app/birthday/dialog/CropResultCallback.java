package app.birthday.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.adbanao.R;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;

import java.io.File;

public final class CropResultCallback implements ActivityResultCallback {
    public final BirthdayCustomerFragment fragment;

    public CropResultCallback(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object output) {
        // The result is cast to CropImageView.CropResult; any other type throws ClassCastException.
        CropImageView.CropResult result = (CropImageView.CropResult) output;
        if (result.isSuccessful()) {
            // requireContext throws if the fragment is no longer attached.
            Context context = fragment.requireContext();
            String path = result.getUriFilePath(context, false);
            // As the fragment's own crop launcher does: the cropped file replaces the stored photo
            // path and is shown in place of the photo placeholder.
            if (path != null) {
                fragment.setPhotoFile(new File(path));
                fragment.setPhotoPath(null);
                fragment.requireView().findViewById(R.id.linearProfilePhoto).setVisibility(View.GONE);
                Glide.with(context).asBitmap().load(path)
                        .placeholder(R.drawable.progress_amimation).error(R.drawable.ic_error)
                        .into((ImageView) fragment.requireView().findViewById(R.id.imageViewPhoto));
            }
        }
    }
}
