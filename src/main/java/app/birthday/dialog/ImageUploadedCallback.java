package app.birthday.dialog;

import android.os.Handler;
import android.os.Looper;

import app.glide.FileUploadUtils;

/**
 * The upload of a customer's picked photo: once stored, its URL becomes the customer's photo and
 * the customer is saved; a failed upload restores the submit button and closes the form.
 */
public final class ImageUploadedCallback implements FileUploadUtils.UploadCallback {
    public final BirthdayCustomerFragment fragment;

    public ImageUploadedCallback(BirthdayCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String fileUrl) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.getView() == null) return;
            fragment.setPhotoPath(fileUrl);
            fragment.setPhotoFile(null);
            fragment.saveCustomerInfo();
        });
    }

    @Override
    public void onError(String error) {
        new Handler(Looper.getMainLooper()).post(new DismissRunnable(fragment));
    }
}
