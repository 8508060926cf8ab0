package app.birthday.adapter;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;

    public SelectClickListener(CustomerAdapter customerAdapter, int position) {
        this.owner = customerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sends the item at the bound position, which must still be in range of owner.customers.
        owner.getSelectionCallback().invoke("select", owner.getCustomers().get(position));
    }
}
