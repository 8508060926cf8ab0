/*
 * Handles the save button of the brand form. It clears old errors on the name and contact fields,
 * validates the form, and then either uploads a pending image or saves the social media choices
 * and the brand details. For an existing brand, a pending logo file is uploaded first; otherwise a
 * pending photo file is uploaded. For a new brand, or when neither file is set, the helper writes
 * the selected social media list into the stored "UserData" JSON and into the owner's brand
 * details, then calls saveBrandDetails.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.google.gson.Gson;

public final class SaveProfileClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment owner;

    public SaveProfileClickListener(UploadPoliticsBrandFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UploadPoliticsBrandFragment owner = this.owner;
        ((TextInputLayout) owner._$_findCachedViewById(R.id.til_politician_name_fragment)).setErrorEnabled(false);
        ((TextInputLayout) owner._$_findCachedViewById(R.id.til_contact_fragment)).setErrorEnabled(false);
        if (owner.validateFields()) {
            // A new brand skips both image uploads here, even when logoFile or photoFile is set.
            if (owner.isNewBrand) {
                saveSocialMediaListAndSubmit(owner);
            } else {
                File primaryFile = owner.logoFile;
                if (primaryFile != null) {
                    owner.uploadPartyLogo(primaryFile);
                } else {
                    File secondaryFile = owner.photoFile;
                    if (secondaryFile != null) {
                        owner.uploadPoliticianPhoto(secondaryFile, null);
                    } else {
                        saveSocialMediaListAndSubmit(owner);
                    }
                }
            }
        }
    }

    // Stores the selected social media list in the saved user data, then submits the brand details.
    private static void saveSocialMediaListAndSubmit(UploadPoliticsBrandFragment owner) {
        ArrayList<String> selectedList = owner.selectedSocialMedia;
        String userData = AppUtilsKt.getStringValue("UserData");
        Gson gson = new Gson();
        // If the stored JSON is null, fromJson returns null, and getSocialMediaList below throws
        // NullPointerException.
        Object parsed = gson.fromJson(userData, UploadBrandDetailsModel.class);
        UploadBrandDetailsModel model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                .cast(parsed);
        if (model.getSocialMediaList() != null) {
            ArrayList<String> socialMediaList = model.getSocialMediaList();
            Objects.requireNonNull(socialMediaList);
            socialMediaList.clear();
        }
        model.setSocialMediaList(selectedList);
        SharedPreferences.Editor editor = AppUtils.editPrefs(com.adbanao.R.string.app_name,
                AppController.getInstance().getAppContext(), 0);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new JSON when saveBrandDetails runs.
        editor.putString("UserData", gson.toJson(model));
        editor.apply();
        // A null brandDetails throws here before saveBrandDetails is called, but the preference
        // write above has already taken place.
        UploadBrandDetailsModel brandDetails = Objects.requireNonNull(owner.brandDetails);
        brandDetails.setSocialMediaList(owner.selectedSocialMedia);
        owner.saveBrandDetails(null, null, null);
    }

}
