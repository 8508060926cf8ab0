/*
 * Click handler that finishes the ProductInfoEnterActivity passed in at construction. The tapped
 * view is not used, so the listener can sit on any view there.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

public final class FinishProductInfoClickListener implements View.OnClickListener {
    public final ProductInfoEnterActivity activity;

    public FinishProductInfoClickListener(ProductInfoEnterActivity productInfoEnterActivity) {
        this.activity = productInfoEnterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
