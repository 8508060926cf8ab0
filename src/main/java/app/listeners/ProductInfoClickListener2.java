/*
 * Click listener on the product-info entry screen that only calls the activity's
 * refreshTokenIfOnline with the fixed arguments 1 and true.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

public final class ProductInfoClickListener2 implements View.OnClickListener {
    public final ProductInfoEnterActivity activity;

    public ProductInfoClickListener2(ProductInfoEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshTokenIfOnline(1, true);
    }
}
