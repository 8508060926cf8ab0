/*
 * On a click, passes the brand-content item at the bound position to the adapter's
 * itemClickListener function.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemInvokeClickListener implements View.OnClickListener {
    public final BrandContentAdapter adapter;
    public final int position;

    public ItemInvokeClickListener(BrandContentAdapter brandContentAdapter, int position) {
        this.adapter = brandContentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BrandContentAdapter adapter = this.adapter;
        // The index is fixed when bound; if the list has shrunk below it, this lookup throws.
        adapter.itemClickListener.invoke(adapter.items.get(position));
    }
}
