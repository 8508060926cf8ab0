/*
 * Handles a tap on a CreditLogAdapter row by reading the entry at the captured index from
 * getList() when clicked and passing it to getCallback().
 */
package app.ui.adapter;

import android.view.View;

public final class ListItemInvokeListener implements View.OnClickListener {
    public final CreditLogAdapter adapter;
    public final int position;

    public ListItemInvokeListener(CreditLogAdapter creditLogAdapter, int i) {
        this.adapter = creditLogAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().invoke(this.adapter.getList().get(this.position));
    }
}
