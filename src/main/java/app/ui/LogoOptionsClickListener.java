/*
 * Opens the image source dialog for the brand logo on LogoFragment2. It reads the brand details to
 * decide whether to offer a delete option and to get the sub-industry name and id. It then fills a
 * Bundle of dialog options, attaches ExtraImagePickerListener to receive the choice, and shows the
 * dialog in the child fragment manager under the tag "logo".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import java.util.Objects;

import app.ui.dialog.ImageSourceDialog2;

public final class LogoOptionsClickListener implements View.OnClickListener {
    public final LogoFragment2 fragment;

    public LogoOptionsClickListener(LogoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LogoFragment2 fragment = this.fragment;
        UploadBrandDetailsModel brandDetails = fragment.brandDetails;
        Objects.requireNonNull(brandDetails);
        // A logo counts as present if the saved details carry an extra element or a new file was
        // picked on the fragment; either one turns on DELETE_OPTION.
        boolean hasLogo = brandDetails.getExtra_element() != null || fragment.extraElementFile != null;
        UploadBrandDetailsModel brandDetails1 = fragment.brandDetails;
        Objects.requireNonNull(brandDetails1);
        String subIndustryName = brandDetails1.getSubIndustryName();
        // A missing sub-industry name becomes an empty string, while a missing sub-industry id
        // throws at the check below.
        if (subIndustryName == null) {
            subIndustryName = "";
        }
        UploadBrandDetailsModel brandDetails2 = fragment.brandDetails;
        Objects.requireNonNull(brandDetails2);
        String subIndustryId = brandDetails2.getSubIndustryId();
        Objects.requireNonNull(subIndustryId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("DELETE_OPTION", hasLogo);
        // FILE_OPTION is fixed to false here, and the industry is fixed to "Business" regardless
        // of the brand details.
        bundle.putBoolean("FILE_OPTION", false);
        bundle.putString("industry", "Business");
        bundle.putString("sub_industry", subIndustryName);
        bundle.putString("subIndustryId", subIndustryId);
        ImageSourceDialog2 dialog = new ImageSourceDialog2();
        dialog.setArguments(bundle);
        dialog.listener = new ExtraImagePickerListener(fragment);
        dialog.show(fragment.getChildFragmentManager(), "logo");
    }
}
