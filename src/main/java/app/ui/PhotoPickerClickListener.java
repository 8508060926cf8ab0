/*
 * Opens the photo source sheet for UploadPoliticsBrandFragment. It first saves "photo" under
 * PoliticianFrom, then shows a BottomOptionDialog with PhotoSourceSelectedListener attached, under
 * the tag "logo".
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import java.util.Objects;

import app.util.AppUtilsKt;
import app.util.BottomOptionDialog;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;

    public PhotoPickerClickListener(UploadPoliticsBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UploadPoliticsBrandFragment fragment = this.fragment;
        // The value is written before the dialog opens, so any later read of PoliticianFrom in
        // this flow sees "photo".
        AppUtilsKt.saveString("PoliticianFrom", "photo");
        UploadBrandDetailsModel brandDetails = fragment.brandDetails;
        Objects.requireNonNull(brandDetails);
        // The second argument is true when a photo exists either in the saved details or as a
        // newly picked file; the first argument is always false.
        BottomOptionDialog dialog = BottomOptionDialog.newInstance(false, brandDetails.getPhoto() != null || fragment.photoFile != null);
        dialog.listener = new PhotoSourceSelectedListener(fragment);
        dialog.show(fragment.getChildFragmentManager(), "logo");
    }
}
