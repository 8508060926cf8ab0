package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

/**
 * OnClickListener for refresh action in HomeFragment
 */
public final class HomeRefreshClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRefreshClickListener2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Every click fetches the home data again.
     */
    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        fragment.refreshAuthToken();
    }
}
