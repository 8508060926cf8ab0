/*
 * Validates the customer form on submit and saves it only when every check passes, swapping the
 * submit button for a loader. Checks stop at the first failure and put an error on that field. The
 * order is the WhatsApp number, then the name, then the birthday date and month, or the
 * anniversary date and month when no birthday date is given. If a photo file is set, the image is
 * uploaded first and ImageUploadedCallback carries on; otherwise saveCustomerInfo runs at once.
 */
package app.birthday.dialog;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

import app.glide.FileUploadUtils;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public SubmitClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int tieWhatsappNumber = R.id.tieWhatsappNumber;
        int whatsappLength = AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(tieWhatsappNumber));
        boolean valid = true;
        // Leaving the block with "break" means every field passed validation
        validation: {
            // Only a length below 10 fails, so a 12-character entry also passes this check.
            if (whatsappLength == 0) {
                ((TextInputEditText) fragment._$_findCachedViewById(tieWhatsappNumber))
                        .setError("Whatsapp number is required");
            } else if (AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(tieWhatsappNumber)) < 10) {
                ((TextInputEditText) fragment._$_findCachedViewById(tieWhatsappNumber))
                        .setError("Whatsapp number should be 10 digits");
            } else {
                int tiName = R.id.tiName;
                if (AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(tiName)) == 0) {
                    ((TextInputEditText) fragment._$_findCachedViewById(tiName)).setError("Name is required");
                } else {
                    int tieBirthDate = R.id.tieBirthDate;
                    // Only one of birthday or anniversary is needed; when both are empty, the
                    // error goes on the birthday date field.
                    if (AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate)) == 0
                            && AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(R.id.tieAnniDate)) == 0) {
                        ((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate))
                                .setError("Birthdate OR Anniversay is required");
                    } else if (AppUtils.textLength((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate)) > 0) {
                        // When a birthday date is present, only the birthday pair is checked and
                        // any anniversary entry is ignored. The day range is 1 to 31 whatever the
                        // month, so day 31 with month 2 passes.
                        if (AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate)) >= 1
                                && AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate)) <= 31) {
                            int tieBirthMonth = R.id.tieBirthMonth;
                            // A month of 0 or 13 gets "Enter valid month"; any month from 1 to 12
                            // passes.
                            if (AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieBirthMonth)) >= 1
                                    && AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieBirthMonth)) <= 12) {
                                break validation;
                            }
                            ((TextInputEditText) fragment._$_findCachedViewById(tieBirthMonth)).setError("Enter valid month");
                        } else {
                            ((TextInputEditText) fragment._$_findCachedViewById(tieBirthDate)).setError("Enter valid date");
                        }
                    } else {
                        // This branch runs only when the birthday date is empty and the
                        // anniversary date is not, so the anniversary pair is checked with the
                        // same ranges.
                        int tieAnniDate = R.id.tieAnniDate;
                        if (AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieAnniDate)) >= 1
                                && AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieAnniDate)) <= 31) {
                            int tieAnniMonth = R.id.tieAnniMonth;
                            if (AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieAnniMonth)) >= 1
                                    && AppUtils.parseIntText((TextInputEditText) fragment._$_findCachedViewById(tieAnniMonth)) <= 12) {
                                break validation;
                            }
                            ((TextInputEditText) fragment._$_findCachedViewById(tieAnniMonth)).setError("Enter valid month");
                        } else {
                            ((TextInputEditText) fragment._$_findCachedViewById(tieAnniDate)).setError("Enter valid date");
                        }
                    }
                }
            }
            // Every path that set an error reaches this line, because only the two success
            // branches break out of the block before it.
            valid = false;
        }
        if (valid) {
            ((LottieAnimationView) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            ((TextView) fragment._$_findCachedViewById(R.id.btnSubmit)).setVisibility(View.GONE);
            File imageFile = fragment.getPhotoFile();
            if (imageFile != null) {
                Intrinsics.checkNotNull(imageFile);
                ImageUploadedCallback callback = new ImageUploadedCallback(fragment);
                // The remote name is made from the birthday/ prefix, the stored UserId, the
                // current time in milliseconds, the '_' passed to concatStringChar and the file's
                // own name.
                FileUploadUtils.uploadFile(imageFile,
                        AppUtils.concatStringChar("birthday/" + AppUtilsKt.getStringValue("UserId") + "_" + System.currentTimeMillis(), '_')
                        + imageFile.getName(), callback);
            } else {
                // With no photo file, the customer is saved at once, without any upload.
                fragment.saveCustomerInfo();
            }
        }
    }
}
