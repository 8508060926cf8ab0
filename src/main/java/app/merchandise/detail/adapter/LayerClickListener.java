/*
 * Passes its stored position to the ShopProductAdapter's itemClick callback. The position is
 * captured at construction, not read from the view at click time.
 */
package app.merchandise.detail.adapter;

import android.view.View;

public final class LayerClickListener implements View.OnClickListener {
    public final ShopProductAdapter owner;
    public final int position;

    public LayerClickListener(ShopProductAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.getItemClick().invoke(position);
    }
}
