/*
 * Click handler for the details form's next/save button, driven by the activity's formStep counter
 * and the template's cards type. Nothing happens unless validateForm passes. A type other than
 * "multi_page" has two pages: step 0 shows the second page and step 1 saves. "multi_page" has
 * three: steps 0 and 1 move forward and step 2 saves. Saving checks validateMultiPageForm, then
 * starts the first upload whose file is set among logo, profile photo and cover image, or
 * uploadMediaAndSave when none is.
 */
package app.ralretro.callback;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.android.material.textfield.TextInputLayout;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class NextStepClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public NextStepClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    // Moves the form to its next page, or saves it on the last page
    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // All the work below sits inside this check, so a failed validation leaves formStep and
        // the screen unchanged.
        if (activity.validateForm()) {
            TextInputLayout whatsAppLayout = (TextInputLayout) activity._$_findCachedViewById(R.id.whatsAppNumberTextInputLayout);
            String logPrefix = "OpenFormNo " + activity.formStep + ' ';
            NeevEvriTia template = activity.evriTiaTemplate;
            // A null template or cards type is logged as the text "null".
            Log.e("NeevEvriTiaDetails", logPrefix + (template == null ? null : template.getCardsType()));
            // cardScan becomes visible past the first page and gone on it. This reads
            // formStep before the increment below, so it lags one click.
            if (activity.formStep > 0) {
                ((CardView) activity._$_findCachedViewById(R.id.cardScan)).setVisibility(View.VISIBLE);
            } else {
                ((CardView) activity._$_findCachedViewById(R.id.cardScan)).setVisibility(View.GONE);
            }

            // Four step and type pairs are tested in order, each returning when matched, so one
            // click advances at most one step. Example: a "multi_page" template at step 0 skips
            // this block, matches the next, and ends at formStep 1.
            if (activity.formStep == 0) {
                NeevEvriTia cardTemplate = activity.evriTiaTemplate;
                // Intrinsics.areEqual is null-safe, so a null template or null cards type counts
                // as not "multi_page" and takes the two-page route.
                if (!Intrinsics.areEqual(cardTemplate == null ? null : cardTemplate.getCardsType(), "multi_page")) {
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.save,
                            (TextView) activity._$_findCachedViewById(R.id.saveDetailsButton));
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.social_payemnt_details,
                            (TextView) activity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigi3)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_done_black);
                    // The return keeps this click from falling into the formStep == 1 checks
                    // below, which would otherwise match the new value and save at once.
                    activity.formStep++;
                    return;
                }
            }

            if (activity.formStep == 0) {
                NeevEvriTia cardTemplate = activity.evriTiaTemplate;
                // At step 0 this test is true exactly when the one above was false, so one of the
                // two step-0 blocks always runs.
                if (Intrinsics.areEqual(cardTemplate == null ? null : cardTemplate.getCardsType(), "multi_page")) {
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.social_payemnt_details,
                            (TextView) activity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
                    // The button reads save_and_next here because two pages follow, while the
                    // two-page route labels it save straight away.
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.save_and_next,
                            (TextView) activity._$_findCachedViewById(R.id.saveDetailsButton));
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigi2)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigi2)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_lefft);
                    // Again the return stops the step-1 block below from matching the raised value
                    // on this same click.
                    activity.formStep++;
                    return;
                }
            }

            if (activity.formStep == 1) {
                NeevEvriTia cardTemplate = activity.evriTiaTemplate;
                if (!Intrinsics.areEqual(cardTemplate == null ? null : cardTemplate.getCardsType(), "multi_page")) {
                    // The step is raised before validation, so if validateMultiPageForm fails the
                    // form sits at 2 and the next click goes through the formStep == 2 block,
                    // which retries the same save.
                    activity.formStep++;
                    if (activity.validateMultiPageForm()) {
                        // Only the first file that is set among logo, profile photo and cover
                        // image is uploaded, each branch returning at once; uploadMediaAndSave
                        // runs only when all three are null. Example: logo null and profile set
                        // calls uploadProfilePhoto and leaves the cover alone on this click.
                        File logoFile = activity.logoFile;
                        if (logoFile != null) {
                            Intrinsics.checkNotNull(logoFile);
                            activity.uploadBusinessLogo(logoFile);
                            return;
                        }

                        File profileImageFile = activity.profileImageFile;
                        if (profileImageFile != null) {
                            Intrinsics.checkNotNull(profileImageFile);
                            activity.uploadProfilePhoto(profileImageFile);
                            return;
                        }

                        File coverImageFile = activity.coverImageFile;
                        if (coverImageFile != null) {
                            Intrinsics.checkNotNull(coverImageFile);
                            activity.uploadCoverImage(coverImageFile);
                            return;
                        }

                        activity.uploadMediaAndSave();
                    }

                    return;
                }
            }

            if (activity.formStep == 1) {
                NeevEvriTia cardTemplate = activity.evriTiaTemplate;
                if (Intrinsics.areEqual(cardTemplate == null ? null : cardTemplate.getCardsType(), "multi_page")) {
                    // Raised before the views change, so formStep reads 2 once the third page is
                    // shown, and the next valid click saves.
                    activity.formStep++;
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.save,
                            (TextView) activity._$_findCachedViewById(R.id.saveDetailsButton));
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigi2)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigi3)).setImageResource(com.adbanao.R.drawable.ic_digi_done);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFirstForm)).setVisibility(View.GONE);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFormTwo)).setVisibility(View.GONE);
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearFormThree)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(R.id.imgDigiButtonIcon)).setImageResource(com.adbanao.R.drawable.ic_digi_done_black);
                    // The toolbar title changes to add_your_products for the third page.
                    AppUtils.setNeevTextFromResource(activity, com.adbanao.R.string.add_your_products,
                            (TextView) activity._$_findCachedViewById(R.id.evriTiaToolabarTitle));
                    return;
                }
            }

            // Reached by the multi-page save or by a retry after a failed save on either route; it
            // keeps the same upload order as the step-1 save, with nested else branches in place
            // of returns. A formStep above 2 matches no block, so such a click only logs and shows
            // cardScan.
            if (activity.formStep == 2) {
                activity.formStep = 2;
                // On failed validation nothing changes and formStep stays 2, so later clicks keep
                // trying to save.
                if (activity.validateMultiPageForm()) {
                    File logoFile = activity.logoFile;
                    if (logoFile != null) {
                        Intrinsics.checkNotNull(logoFile);
                        activity.uploadBusinessLogo(logoFile);
                    } else {
                        File profileImageFile = activity.profileImageFile;
                        if (profileImageFile != null) {
                            Intrinsics.checkNotNull(profileImageFile);
                            activity.uploadProfilePhoto(profileImageFile);
                        } else {
                            File coverImageFile = activity.coverImageFile;
                            if (coverImageFile != null) {
                                Intrinsics.checkNotNull(coverImageFile);
                                activity.uploadCoverImage(coverImageFile);
                            } else {
                                activity.uploadMediaAndSave();
                            }
                        }
                    }
                }
            }
        }

    }
}
