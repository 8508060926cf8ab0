/*
 * On click, switches HomeFragment to grid view: it clears isListView, updates the toggle and
 * reloads the list. It then saves the choice as a preference and sets home_view_type to grid in
 * Firebase Analytics.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HomeGridViewClickListener implements
        View.OnClickListener {
    public final HomeFragment this$0;

    @Override  public final void onClick(View view) {
        HomeFragment homeFragment = this.this$0;

        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Set before updateViewToggle and refreshHomeList are called.
        homeFragment.isListView = false;
        homeFragment.updateViewToggle();
        homeFragment.refreshHomeList();

        // Store that the vertical list is no longer the preferred home view
        AppUtils.putBooleanPref(
                R.string.app_name,
                AppController.getInstance().getAppContext(),
                0,
                "vertical_option_preferred",
                false);

        // Without a fragment context, only the analytics property is skipped; the preference above
        // is still written because it uses the application context.
        Context context = homeFragment.getContext();
        FirebaseAnalytics firebaseAnalytics;
        if (context == null) {
            firebaseAnalytics = null;
        } else {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("home_view_type", "grid");
        }
    }

    public HomeGridViewClickListener(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }
}
