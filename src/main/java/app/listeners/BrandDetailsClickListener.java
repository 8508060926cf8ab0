/*
 * Click handler that runs the owning brand details activity's back-press handling, so the click
 * behaves like the back action.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BrandDetailsActivity;

public final class BrandDetailsClickListener implements View.OnClickListener {
    public final BrandDetailsActivity owner;

    @Override
    public final void onClick(View view) {
        owner.onBackPressed();
    }

    public BrandDetailsClickListener(BrandDetailsActivity owner) {
        this.owner = owner;
    }
}
