/*
 * Click handler that hands the item at its fixed index in the EvriTiaAdapter item list to that
 * adapter's item-click callback.
 */
package app.evritia.adapter;

import android.view.View;

public final class AdapterItemSelectListener implements View.OnClickListener {
    public final EvriTiaAdapter host;
    public final int position;

    public AdapterItemSelectListener(EvriTiaAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The index is fixed at construction, so the item list must still hold it when the click
        // arrives.
        host.getOnItemClick().invoke(host.getItems().get(position));
    }
}
