/*
 * Handles the save/next button on the business details screen. It first checks that a logo exists
 * and that name, phone, email and address are filled in, then moves the activity through its form
 * steps or starts the upload-and-save chain. All state lives on the activity (logoFile, logoUrl,
 * layoutMode, currentFormStep, imageItems, coverFile), which this listener reads and changes. The
 * branch taken depends on currentFormStep together with layoutMode, compared against "singlepage"
 * and "multipage". On saving, a local logo file is uploaded first, else a local cover file, else
 * media is uploaded and saved directly.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.text.StringsKt;

public final class BusinessDetailsSaveClickListener implements View.OnClickListener {
    /**
     * The activity whose fields and views are read and changed on every click; the listener keeps
     * no state of its own.
     */
    public final EvriTiaBusinessDetailsActivity activity;

    public BusinessDetailsSaveClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        String logoPath;
        // Every path through the validation chain below assigns isFormValid before it is read.
        boolean isFormValid;
        EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity = this.activity;
        int i = EvriTiaBusinessDetailsActivity.INITIAL_VALUE;
        // A picked local logo file takes priority over an existing logo URL; the path is only
        // tested for being present and non-empty.
        File logoFile = evriTiaBusinessDetailsActivity.logoFile;
        if (logoFile != null) {
            logoPath = logoFile.getPath();
        } else {
            logoPath = evriTiaBusinessDetailsActivity.logoUrl;
        }
        // Validate the logo and the required text fields before moving to the next form step
        if (!(logoPath == null || logoPath.length() == 0)) {
            EditText businessNameEditText = ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.businessNameTextInputLayout)).getEditText();
            // The text is trimmed before its length is tested, so whitespace-only input counts as
            // blank. If getEditText() returns null, String.valueOf gives the four-character text
            // "null", so that field passes the check.
            if (StringsKt.trim(String.valueOf(businessNameEditText != null ? businessNameEditText.getText() : null)).toString().length() == 0) {
                TextInputLayout textInputLayout = (TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.businessNameTextInputLayout);
                if (textInputLayout != null) {
                    // Fields are checked in the order name, phone, email, address, and only the
                    // first blank one is reported per click: its layout gets the inline error,
                    // then setErrorAndToast is called for the same layout.
                    textInputLayout.setError(evriTiaBusinessDetailsActivity.getString(com.adbanao.R.string.this_field_required));
                }
                AppUtils.setErrorAndToast((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.businessNameTextInputLayout), true, evriTiaBusinessDetailsActivity, "Please enter business name", 1);
                isFormValid = false;
            } else {
                EditText phoneNumberEditText = ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.phoneNumberTextInputLayout)).getEditText();
                if (StringsKt.trim(String.valueOf(phoneNumberEditText != null ? phoneNumberEditText.getText() : null)).toString().length() == 0) {
                    TextInputLayout textInputLayout2 = (TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.phoneNumberTextInputLayout);
                    if (textInputLayout2 != null) {
                        textInputLayout2.setError(evriTiaBusinessDetailsActivity.getString(com.adbanao.R.string.this_field_required));
                    }
                    AppUtils.setErrorAndToast((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.phoneNumberTextInputLayout), true, evriTiaBusinessDetailsActivity, "Please enter mobile number", 1);
                    isFormValid = false;
                } else {
                    EditText emailEditText = ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.emailTextInputLayout)).getEditText();
                    if (StringsKt.trim(String.valueOf(emailEditText != null ? emailEditText.getText() : null)).toString().length() == 0) {
                        TextInputLayout textInputLayout3 = (TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.emailTextInputLayout);
                        if (textInputLayout3 != null) {
                            textInputLayout3.setError(evriTiaBusinessDetailsActivity.getString(com.adbanao.R.string.this_field_required));
                        }
                        AppUtils.setErrorAndToast((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.emailTextInputLayout), true, evriTiaBusinessDetailsActivity, "Please enter email address", 1);
                        isFormValid = false;
                    } else {
                        EditText addressEditText = ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.addressTextInputLayout)).getEditText();
                        if (StringsKt.trim(String.valueOf(addressEditText != null ? addressEditText.getText() : null)).toString().length() == 0) {
                            TextInputLayout textInputLayout4 = (TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.addressTextInputLayout);
                            if (textInputLayout4 != null) {
                                textInputLayout4.setError(evriTiaBusinessDetailsActivity.getString(com.adbanao.R.string.this_field_required));
                            }
                            AppUtils.setErrorAndToast((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.addressTextInputLayout), true, evriTiaBusinessDetailsActivity, "Please enter address", 1);
                            isFormValid = false;
                        } else {
                            // Any layoutMode other than "multipage", including null, takes this
                            // branch, which switches off errors on all four layouts and accepts
                            // the form. The multipage branches leave the error state as it is.
                            if (!"multipage".equals(evriTiaBusinessDetailsActivity.layoutMode)) {
                                ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.phoneNumberTextInputLayout)).setErrorEnabled(false);
                                ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.businessNameTextInputLayout)).setErrorEnabled(false);
                                ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.emailTextInputLayout)).setErrorEnabled(false);
                                ((TextInputLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.addressTextInputLayout)).setErrorEnabled(false);
                                isFormValid = true;
                            } else if (evriTiaBusinessDetailsActivity.imageItems.isEmpty()) {
                                Toast.makeText(evriTiaBusinessDetailsActivity, "Please select at least 1 image for gallery", Toast.LENGTH_SHORT).show();
                                isFormValid = false;
                            } else {
                                isFormValid = true;
                            }
                        }
                    }
                }
            }
        } else {
            // With neither a logo file nor a non-empty logo URL, no text field is checked and only
            // this snackbar is shown.
            LinearLayout linearLayout2 = (LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.rootView);
            AppUtilsKt.showSnackbar(linearLayout2, "Please add the business logo");
            isFormValid = false;
        }
        // An invalid form stops here, so currentFormStep and the visible panel stay unchanged.
        if (!isFormValid) {
            return;
        }
        // Single-page step 0 calls continueWithToken, switches the button and title text, and
        // swaps the first panel for the second. currentFormStep is left unchanged in this branch.
        // If layoutMode matches neither value, steps 0 and 1 do nothing after validation.
        if (evriTiaBusinessDetailsActivity.currentFormStep == 0 && "singlepage".equals(evriTiaBusinessDetailsActivity.layoutMode)) {
            evriTiaBusinessDetailsActivity.continueWithToken();
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.save, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.saveDetailsButton));
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.social_payemnt_details, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigi3)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.VISIBLE);
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_done_black);
        } else if (evriTiaBusinessDetailsActivity.currentFormStep == 0 && "multipage".equals(evriTiaBusinessDetailsActivity.layoutMode)) {
            // Multi-page step 0 makes the same token call and panel swap as single-page. It
            // differs by showing the second progress icon and setting the button to the
            // save-and-next text. It also leaves currentFormStep unchanged.
            evriTiaBusinessDetailsActivity.continueWithToken();
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.social_payemnt_details, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.save_and_next, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.saveDetailsButton));
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigi2)).setVisibility(View.VISIBLE);
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigi2)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.VISIBLE);
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_lefft);
        } else if (evriTiaBusinessDetailsActivity.currentFormStep == 1 && "singlepage".equals(evriTiaBusinessDetailsActivity.layoutMode)) {
            // Single-page step 1 is the saving step. The counter moves to 2 first, so a later
            // click reaches the step-2 branch.
            evriTiaBusinessDetailsActivity.currentFormStep++;
            File logoFile2 = evriTiaBusinessDetailsActivity.logoFile;
            if (logoFile2 != null) {
                logoPath = logoFile2.getPath();
            } else {
                logoPath = evriTiaBusinessDetailsActivity.logoUrl;
            }
            // validateForm gets the same logo-file-or-URL path as the earlier check; when it
            // returns false, nothing is uploaded.
            if (evriTiaBusinessDetailsActivity.validateForm(logoPath)) {
                // Each click starts at most one upload, in the order logo, cover, then
                // media-and-save, and returns right after. Example: with logoFile null and
                // coverFile set, uploadCover runs and uploadMediaAndSave is not called here.
                File logoFile3 = evriTiaBusinessDetailsActivity.logoFile;
                if (logoFile3 != null) {
                    evriTiaBusinessDetailsActivity.uploadLogo(logoFile3);
                    return;
                }
                File coverFile = evriTiaBusinessDetailsActivity.coverFile;
                if (coverFile != null) {
                    evriTiaBusinessDetailsActivity.uploadCover(coverFile);
                    return;
                }
                evriTiaBusinessDetailsActivity.uploadMediaAndSave();
            }
        } else if (evriTiaBusinessDetailsActivity.currentFormStep == 1 && "multipage".equals(evriTiaBusinessDetailsActivity.layoutMode)) {
            // Multi-page step 1 only moves to the third (products) panel: it marks the second and
            // third progress icons done and sets the button to the save text. Nothing is uploaded
            // yet.
            evriTiaBusinessDetailsActivity.currentFormStep++;
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.save, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.saveDetailsButton));
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigi2)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigi3)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.GONE);
            ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearFormThree)).setVisibility(View.VISIBLE);
            ((ImageView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_done_black);
            AppUtils.setTextFromResource(evriTiaBusinessDetailsActivity, com.adbanao.R.string.add_your_products, (TextView) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
        } else if (evriTiaBusinessDetailsActivity.currentFormStep == 2) {
            // Step 2 matches any layoutMode and keeps the counter at 2, so every further click
            // reruns the same validation and upload chain.
            evriTiaBusinessDetailsActivity.currentFormStep = 2;
            File logoFile4 = evriTiaBusinessDetailsActivity.logoFile;
            if (logoFile4 != null) {
                logoPath = logoFile4.getPath();
            } else {
                logoPath = evriTiaBusinessDetailsActivity.logoUrl;
            }
            if (evriTiaBusinessDetailsActivity.validateForm(logoPath)) {
                File logoFile5 = evriTiaBusinessDetailsActivity.logoFile;
                if (logoFile5 != null) {
                    evriTiaBusinessDetailsActivity.uploadLogo(logoFile5);
                    return;
                }
                File coverFile2 = evriTiaBusinessDetailsActivity.coverFile;
                if (coverFile2 != null) {
                    evriTiaBusinessDetailsActivity.uploadCover(coverFile2);
                    return;
                }
                evriTiaBusinessDetailsActivity.uploadMediaAndSave();
            }
        }
    }
}
