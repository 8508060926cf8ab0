/*
 * Click handler for one adapter row: it sends "download" and the customer at its fixed position to
 * the adapter's selection callback.
 */
package app.birthday.adapter;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;

    public DownloadClickListener(CustomerAdapter customerAdapter, int position) {
        this.owner = customerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.getSelectionCallback().invoke("download", owner.getCustomers().get(position));
    }
}
