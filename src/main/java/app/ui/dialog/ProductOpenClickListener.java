/*
 * Opens product screens from the logo dialog. When a product is set, it starts the details
 * activity carrying that product. Without one it starts the product list.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ProductDetailsActivity;
import com.alvovan.adbanao.activities.ProductListActivity;
import com.alvovan.adbanao.model.Product;

public final class ProductOpenClickListener implements View.OnClickListener {
    public final UseLogoDialog fragment;

    public ProductOpenClickListener(UseLogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        UseLogoDialog fragment = this.fragment;
        if (fragment.product != null) {
            Intent intent = new Intent(fragment.requireContext(), ProductDetailsActivity.class);
            Product product = fragment.product;
            // The details activity must read this extra under the same "product" key, and Product
            // must be Parcelable or Serializable to travel in an Intent.
            intent.putExtra("product", product);
            fragment.startActivity(intent);
        } else {
            fragment.startActivity(new Intent(fragment.requireContext(), ProductListActivity.class));
        }
    }
}
