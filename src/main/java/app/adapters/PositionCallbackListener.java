/*
 * Click handler for a pricing row that only passes its fixed position to the adapter's callback.
 * Any change to state or display is left to the callback.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionCallbackListener implements View.OnClickListener {
    public final PricingAdapter adapter;

    public final int position;

    public PositionCallbackListener(PricingAdapter pricingAdapter, int position) {
        this.adapter = pricingAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PricingAdapter pricingAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(pricingAdapter, "this$0");
        pricingAdapter.callback.invoke(position);
    }
}
