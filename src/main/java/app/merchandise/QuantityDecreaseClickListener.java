/*
 * Click listener that lowers the merchandise quantity by one and shows it in the quantity
 * TextView, keeping the count in the activity's pageNumber field. The text shown is the quantity
 * MerchandiseUploadCallback later sends.
 */
package app.merchandise;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityDecreaseClickListener implements View.OnClickListener {
    public final MerchandiseDetailsActivity activity;

    public QuantityDecreaseClickListener(MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int i = MerchandiseDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        int quantity = merchandiseDetailsActivity.pageNumber;
        // Only the exact value 1 stops the decrease: 3 becomes 2, and 1 stays 1; the view is
        // refreshed either way.
        if (quantity != 1) {
            merchandiseDetailsActivity.pageNumber = quantity - 1;
        }
        ((TextView) merchandiseDetailsActivity._$_findCachedViewById(R.id.txtMerchandiseQuantity)).setText(String.valueOf(merchandiseDetailsActivity.pageNumber));
    }
}
