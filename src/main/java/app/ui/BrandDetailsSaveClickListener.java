/*
 * Saves the business category preferences chosen in BusinessPrefDialog. A click may log an
 * analytics event, then copies the selected category ids onto the brand model and swaps the form
 * for the loading animation. It then requests the current user's ID token, and
 * BusinessPrefTokenListener continues with the upload once the token arrives. If no user is signed
 * in, the loading state stays and nothing is sent.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import app.util.AppUtilsKt;
import app.util2.AppUtils;

public final class BrandDetailsSaveClickListener implements View.OnClickListener {
    public final BusinessPrefDialog fragment;
    public final UploadBrandDetailsModel brand;

    public BrandDetailsSaveClickListener(BusinessPrefDialog businessPrefDialog, UploadBrandDetailsModel uploadBrandDetailsModel) {
        this.fragment = businessPrefDialog;
        this.brand = uploadBrandDetailsModel;
    }

    @Override
    public final void onClick(View view) {
        // The analytics branch runs only when at least one category is picked, but the save below
        // runs even with an empty selection.
        if (!fragment.getSelectedCategoryIds().isEmpty()) {
            Context context = fragment.requireContext();
            // The user's role flags come from the stored UserData JSON string.
            UploadBrandDetailsModel model = AppUtils.parseJsonAs(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // The event is logged only for regular users
            if (!Objects.equals(model.isContentCreator(), "YES")
                    && Objects.equals(AppUtilsKt.getStringValue("partner_content_creator"), "")
                    && !Objects.equals(model.isMasterAdmin(), "YES")) {
                FirebaseAnalytics analytics;
                if (context == null) {
                    analytics = null;
                } else {
                    analytics = FirebaseAnalytics.getInstance(context);
                }
                Bundle bundle = new Bundle();
                if (analytics != null) {
                    analytics.logEvent("industry_pref_set", bundle);
                }
            }
        }
        // The ids are written onto the brand before the token request, so the token listener sends
        // them.
        brand.setBusinessCategoryPrefList(fragment.getSelectedCategoryIds());
        ImageView loadingImage = fragment.getLoadingAnimation();
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
        }
        ((LinearLayout) fragment.requireView().findViewById(R.id.linearLayoutView)).setVisibility(View.GONE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Passing false asks for the cached token without forcing a refresh.
            Task task = user.getIdToken(false);
            if (task != null) {
                task.addOnCompleteListener(new BusinessPrefTokenListener(fragment, brand));
            }
        }
    }
}
