/*
 * Switches the home screen to list layout when clicked. It sets the fragment's list-view flag,
 * updates the toggle and refreshes the list. It stores the choice as vertical_option_preferred in
 * the app-named shared preferences and records home_view_type as list in Firebase Analytics.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ListViewToggleClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ListViewToggleClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.homeFragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.isListView = true;
        homeFragment.updateViewToggle();
        homeFragment.refreshHomeList();
        Intrinsics.checkNotNullParameter("vertical_option_preferred", "key");
        // apply writes the preference asynchronously, so the stored choice may reach disk after
        // this method returns.
        AppController.getInstance().getAppContext().getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("vertical_option_preferred", true).apply();
        Context context = homeFragment.getContext();
        Intrinsics.checkNotNullParameter("list", "viewType");
        FirebaseAnalytics analytics;
        // With no attached context the analytics property is skipped, while the preference has
        // already been saved.
        if (context == null) {
            analytics = null;
        } else {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        if (analytics != null) {
            analytics.setUserProperty("home_view_type", "list");
        }
    }
}
