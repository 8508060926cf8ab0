/*
 * Asks the owning HomeFragment to refresh its auth token each time the bound view is clicked; it
 * keeps no other state.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public HomeClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public final HomeFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.refreshAuthToken();
    }
}
