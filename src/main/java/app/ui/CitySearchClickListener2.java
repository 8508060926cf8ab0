/*
 * Logs an analytics event for a tap on the city call-to-action, then opens the city search screen
 * for a result. The user id in the event comes from the fragment's brandDetails. When those
 * details are null, String.valueOf turns the null into the text "null".
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.CitySearchActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class CitySearchClickListener2 implements View.OnClickListener {
    public final LogoFragment2 fragment;

    public CitySearchClickListener2(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.getContext();
        UploadBrandDetailsModel userDetails = fragment.brandDetails;
        FirebaseAnalytics analytics = null;
        String userId = String.valueOf(userDetails == null ? null : userDetails.getUser_id());
        // Without a context no analytics instance is created, and the event is not logged.
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("city_cta_clicked", true);
        bundle.putString("city_cta_clicked_user_id", userId);
        if (analytics != null) {
            analytics.logEvent("home_screen_cta_clicked", bundle);
        }
        // The picked city returns through onActivityResult under locateCity.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), CitySearchActivity.class), fragment.locateCity);
    }
}
