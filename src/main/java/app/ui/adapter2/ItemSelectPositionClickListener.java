/*
 * On a click, makes the bound position the Lottie sample adapter's selected one and passes the
 * item there to its callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemSelectPositionClickListener implements View.OnClickListener {
    public final LottieSampleAdapter adapter;
    public final int position;

    public ItemSelectPositionClickListener(LottieSampleAdapter lottieSampleAdapter, int position) {
        this.adapter = lottieSampleAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LottieSampleAdapter adapter = this.adapter;
        int position = this.position;
        // Set before the callback runs, so the callback sees the new selection; no redraw is
        // requested here.
        adapter.selectedPosition = position;
        adapter.callback.invoke(adapter.list.get(position));
    }
}
