/*
 * Handles a click on the locate-city prompt's cancel control. It logs an analytics event with the
 * user's id, hides the prompt's layout, and stores false under the isShowLocateCityCta preference.
 * Missing brand details or a missing context do not stop the click from completing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LocateCityCancelListener implements View.OnClickListener {

    public final LogoFragment2 fragment;

    public LocateCityCancelListener(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onClick(View view) {
        LogoFragment2 fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        UploadBrandDetailsModel uploadBrandDetailsModel = fragment.brandDetails;
        // String.valueOf on a null id or null brand details yields the text "null", so the event
        // always carries a string.
        String userId = String.valueOf(uploadBrandDetailsModel == null ? null : uploadBrandDetailsModel.getUser_id());
        FirebaseAnalytics firebaseAnalytics = null;
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("city_cta_cancel", true);
        bundle.putString("city_cta_cancel_user_id", userId);
        // Without a context no analytics instance exists and the event is skipped, but the layout
        // is still hidden and the preference still written.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("home_screen_cta_cancel_clicked", bundle);
        }
        ((ConstraintLayout) fragment._$_findCachedViewById(R.id.constraintLocateCity)).setVisibility(View.GONE);
        Intrinsics.checkNotNullParameter("isShowLocateCityCta", "key");
        // The preference is written through the application context from AppController, so this
        // step does not depend on the fragment's own context.
        AppUtils.putBooleanPref(com.adbanao.R.string.app_name, AppController.getInstance().getAppContext(), 0, "isShowLocateCityCta", false);
    }
}
