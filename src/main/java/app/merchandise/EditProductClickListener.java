/*
 * Click listener that opens EditActivity for the merchandise product shown in
 * MerchandiseDetailsActivity. It tells EditActivity which side to edit and sets the flags for a
 * user-owned merchandise edit. The result comes back to the activity under request code 1.
 */
package app.merchandise;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import kotlin.jvm.internal.Intrinsics;
import you.thiago.carouselview.CarouselView;

public final class EditProductClickListener implements View.OnClickListener {
    public final MerchandiseDetailsActivity activity;

    public EditProductClickListener(MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int i = MerchandiseDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        Intent intent = new Intent(merchandiseDetailsActivity, EditActivity.class);
        // Carousel item 0 means the front side; any other item, such as 1, means the back. The
        // choice is also kept in the activity's side field.
        if (((CarouselView) merchandiseDetailsActivity._$_findCachedViewById(R.id.carouselMerchandise)).getCurrentItem() == 0) {
            merchandiseDetailsActivity.side = "front";
        } else {
            merchandiseDetailsActivity.side = "back";
        }
        intent.putExtra("product_side", merchandiseDetailsActivity.side);
        intent.putExtra("hide_save_button", false);
        intent.putExtra("is_admin", false);
        intent.putExtra("is_merchandise_product", true);
        intent.putExtra("user_merchandise_product_edit", true);
        intent.putExtra("product", merchandiseDetailsActivity.product);
        // Request code 1 is what the activity's result handling receives for this launch.
        merchandiseDetailsActivity.startActivityForResult(intent, 1);
    }
}
