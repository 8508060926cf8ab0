package app.birthday.dialog;

import app.util.BottomOptionDialog;

/**
 * The customer photo options of BirthdayCustomerFragment: take a photo, pick one from the gallery,
 * or remove the chosen one so the customer is saved without a photo.
 */
public final class ImageOptionListener implements BottomOptionDialog.OptionListener {
    public final BirthdayCustomerFragment fragment;

    public ImageOptionListener(BirthdayCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGallerySelected() {
        fragment.openGallery();
    }

    @Override
    public void onCameraSelected() {
        fragment.openCamera(fragment.requireContext());
    }

    @Override
    public void onDeleteSelected() {
        fragment.setPhotoFile(null);
        fragment.setPhotoPath(null);
    }
}
