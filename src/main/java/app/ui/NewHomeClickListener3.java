/*
 * Asks the owning NewHomeFragment to refresh its auth token each time the bound view is clicked;
 * it holds no other state.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

public final class NewHomeClickListener3 implements  View.OnClickListener{
    public NewHomeClickListener3(NewHomeFragment owner) {
        this.owner = owner;
    }

    public final NewHomeFragment owner;
    @Override
    public final void onClick(View view) {
        this.owner.refreshAuthToken();
    }
}
