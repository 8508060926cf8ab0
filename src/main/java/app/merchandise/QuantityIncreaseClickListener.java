/*
 * Click listener that raises the merchandise quantity, kept in the activity's pageNumber field, by
 * one and shows the new value in the quantity TextView.
 */
package app.merchandise;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityIncreaseClickListener implements View.OnClickListener {
    public final MerchandiseDetailsActivity activity;

    public QuantityIncreaseClickListener(MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int i = MerchandiseDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        // Each click adds one with no cap, so 5 becomes 6; the displayed text is what
        // MerchandiseUploadCallback sends as the quantity.
        merchandiseDetailsActivity.pageNumber++;
        ((TextView) merchandiseDetailsActivity._$_findCachedViewById(R.id.txtMerchandiseQuantity)).setText(String.valueOf(merchandiseDetailsActivity.pageNumber));
    }
}
