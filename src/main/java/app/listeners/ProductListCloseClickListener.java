/*
 * Click handler that closes the product list by calling finish, which ends the activity without
 * going through its back-press handling.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductListActivity;

/* Lambda implementation of View.OnClickListener */
public final class ProductListCloseClickListener implements View.OnClickListener {
    public final ProductListActivity activity;

    public ProductListCloseClickListener(final ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
