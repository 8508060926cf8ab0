package app.birthday.dialog;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;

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
            result.getUriFilePath(context, false);
        }
    }
}
