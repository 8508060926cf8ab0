/*
 * Forwards each click to NewHomeFragment.refresh; the listener keeps no state, so every tap calls
 * refresh again.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

public final class NewHomeRefreshClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeRefreshClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.refresh();
    }
}
