/*
 * Hands the product at the stored position to productClick. The product list is read only when
 * clicked, so the index must still be valid then.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectCallbackClickListener implements View.OnClickListener {
  public final ProductAdapter adapter;

  public final int position;

  public ItemSelectCallbackClickListener(ProductAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.getProductClick().invoke(this.adapter.getProduct().get(this.position));
  }
}
