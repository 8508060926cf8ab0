package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import u.v.c.k_2;

/**
 * Switches home to the list layout, stores the choice and reports it to analytics.
 */
public final class ListViewToggleClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ListViewToggleClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        final HomeFragment this$0 = this.homeFragment;
        int i2 = HomeFragment.selectedIndex;
        k_2.f(this$0, "this$0");
        // isListView is set first, so updateViewToggle and refreshHomeList both run in list mode.
        this$0.isListView = true;
        this$0.updateViewToggle();
        this$0.refreshHomeList();
        k_2.f("vertical_option_preferred", "key");
        o.d.c.a.a.q(R.string.app_name, AppController.getInstance().getAppContext(), 0, "vertical_option_preferred", true);
        Context context = this$0.getContext();
        k_2.f("list", "viewType");
        FirebaseAnalytics analytics;
        // With no context the analytics call is skipped, but the toggle has already taken effect.
        if (context == null) {
            analytics = null;
        } else {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        if (analytics != null) {
            analytics.a.zzN(null, "home_view_type", "list", false);
        }
    }
}
