/*
 * Click handler that closes the given ShopActivity by calling finish() on it, whichever view was
 * clicked.
 */
package app.merchandise;

import android.view.View;

import com.alvovan.adbanao.shop.ShopActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ShopActivity activity;

    public FinishClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
