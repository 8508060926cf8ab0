/*
 * On a click, logs a home-screen call-to-action event to Firebase Analytics, tagged with the
 * user's id. It then opens the city search screen for a result, so the reply reaches the
 * fragment's onActivityResult under its locateCity request code.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.CitySearchActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class CitySearchClickListener implements android.view.View.OnClickListener {
    public final LogoFragment2 fragment;

    public CitySearchClickListener(LogoFragment2 fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        LogoFragment2 fragment = this.fragment;
        Context context = fragment.getContext();
        UploadBrandDetailsModel brandDetails = fragment.brandDetails;
        FirebaseAnalytics analytics = null;
        // String.valueOf turns a missing model or id into the text "null", so the event always
        // carries a string.
        String userId = String.valueOf(brandDetails == null ? null : brandDetails.getUser_id());
        // With no context, no analytics instance is made and the event is not logged; the activity
        // launch below still runs.
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("city_cta_clicked", true);
        bundle.putString("city_cta_clicked_user_id", userId);
        if (analytics != null) {
            analytics.logEvent("home_screen_cta_clicked", bundle);
        }
        fragment.startActivityForResult(new Intent(fragment.requireContext(), CitySearchActivity.class), fragment.locateCity);
    }
}
