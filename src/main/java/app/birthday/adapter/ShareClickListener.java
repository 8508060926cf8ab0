package app.birthday.adapter;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;

    public ShareClickListener(CustomerAdapter customerAdapter, int position) {
        this.owner = customerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is fixed when the listener is built and must still index owner.customers when
        // clicked.
        owner.getSelectionCallback().invoke("wp_share", owner.getCustomers().get(position));
    }
}
