/*
 * Click handler for one adapter row. It first marks its fixed position as the adapter's selected
 * position, then sends "edit" and that customer to the adapter's selection callback.
 */
package app.birthday.adapter;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;

    public EditClickListener(CustomerAdapter customerAdapter, int position) {
        this.owner = customerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.setSelectedPosition(position);
        owner.getSelectionCallback().invoke("edit", owner.getCustomers().get(position));
    }
}
