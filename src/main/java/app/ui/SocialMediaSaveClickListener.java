/*
 * Saves the politician brand form once validateFields passes, after first turning off errors on
 * the name and contact inputs. A new brand, or an existing one with no pending logo or photo file,
 * follows the same path. That path replaces the social media list in the stored UserData JSON,
 * writes it back to preferences, copies the selection into the fragment's brandDetails and calls
 * saveBrandDetails with three nulls. For an existing brand, a pending logo file takes precedence
 * over a pending photo file, and either upload skips the local social media update here.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class SocialMediaSaveClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;

    public SocialMediaSaveClickListener(UploadPoliticsBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((TextInputLayout) fragment._$_findCachedViewById(R.id.til_politician_name_fragment)).setErrorEnabled(false);
        ((TextInputLayout) fragment._$_findCachedViewById(R.id.til_contact_fragment)).setErrorEnabled(false);
        if (fragment.validateFields()) {
            if (fragment.isNewBrand) {
                ArrayList<String> extractNetWidth = fragment.selectedSocialMedia;
                String jsonStringAds = AppUtilsKt.getStringValue("UserData");
                Gson gsonParser = new Gson();
                // The stored UserData JSON is parsed into the brand model. Primitives.wrap leaves
                // a non-primitive class unchanged, so this is a plain cast, and a null result
                // would throw at the next line.
                UploadBrandDetailsModel brandDetails = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(gsonParser.fromJson(jsonStringAds, UploadBrandDetailsModel.class));
                if (brandDetails.getSocialMediaList() != null) {
                    ArrayList<String> socialMediaList = brandDetails.getSocialMediaList();
                    Intrinsics.checkNotNull(socialMediaList);
                    socialMediaList.clear();
                }

                // The stored model now refers to the fragment's own selectedSocialMedia list.
                brandDetails.setSocialMediaList(extractNetWidth);
                // The editor targets the preferences file named by the app_name string, and mode 0
                // is Context.MODE_PRIVATE.
                SharedPreferences.Editor prefsEditor = AppUtils.editPrefs(com.adbanao.R.string.app_name, AppController.getInstance().getAppContext(), 0);
                prefsEditor.putString("UserData", gsonParser.toJson(brandDetails));
                // apply commits the change in memory at once and writes it to disk in the
                // background.
                prefsEditor.apply();
                UploadBrandDetailsModel this_socialmedia_based = fragment.brandDetails;
                Intrinsics.checkNotNull(this_socialmedia_based);
                // The fragment's in-memory brandDetails gets the same selection as the stored
                // copy; brandDetails must be non-null here, or the check throws.
                this_socialmedia_based.setSocialMediaList(fragment.selectedSocialMedia);
                fragment.saveBrandDetails(null, null, null);
            } else {
                // For an existing brand, a pending logo is uploaded first; a pending photo is not
                // uploaded from this branch.
                if (fragment.logoFile != null) {
                    Intrinsics.checkNotNull(fragment.logoFile);
                    fragment.uploadPartyLogo(fragment.logoFile);
                } else if (fragment.photoFile != null) {
                    Intrinsics.checkNotNull(fragment.photoFile);
                    // The photo upload runs only when no logo file is pending.
                    fragment.uploadPoliticianPhoto(fragment.photoFile, null);
                } else {
                    // With no pending files, an existing brand takes the same local update and
                    // save as a new brand.
                    ArrayList<String> extractNetWidth1 = fragment.selectedSocialMedia;
                    String jsonStringAds = AppUtilsKt.getStringValue("UserData");
                    Gson gsonParser = new Gson();
                    UploadBrandDetailsModel brandDetails = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(gsonParser.fromJson(jsonStringAds, UploadBrandDetailsModel.class));
                    if (brandDetails.getSocialMediaList() != null) {
                        ArrayList<String> socialMediaList = brandDetails.getSocialMediaList();
                        Intrinsics.checkNotNull(socialMediaList);
                        socialMediaList.clear();
                    }

                    brandDetails.setSocialMediaList(extractNetWidth1);
                    SharedPreferences.Editor prefsEditor = AppUtils.editPrefs(com.adbanao.R.string.app_name, AppController.getInstance().getAppContext(), 0);
                    prefsEditor.putString("UserData", gsonParser.toJson(brandDetails));
                    prefsEditor.apply();
                    UploadBrandDetailsModel this_socialmedia_based = fragment.brandDetails;
                    Intrinsics.checkNotNull(this_socialmedia_based);
                    this_socialmedia_based.setSocialMediaList(fragment.selectedSocialMedia);
                    fragment.saveBrandDetails(null, null, null);
                }
            }
        }
    }
}
