/*
 * Calls switchFragment(1, false, null) on the hosting DashboardActivity when clicked.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

/**
 * OnClickListener forwarding the click to DashboardActivity
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public DashboardClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast below throws ClassCastException if CategoryFragment sits in any other activity,
        // and requireActivity throws if the fragment is detached.
        CategoryFragment fragment = this.fragment;
        ((DashboardActivity) fragment.requireActivity()).switchFragment(1, false, null);
    }
}
