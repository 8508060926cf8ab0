/*
 * Click listener that passes only its bound position, not an item, to BirthdayAdapter's callback
 * function. Looking up the entry is left to the receiver.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionCallbackClick implements View.OnClickListener {
    public final BirthdayAdapter adapter;
    public final int position;

    public PositionCallbackClick(BirthdayAdapter birthdayAdapter, int position) {
        this.adapter = birthdayAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().invoke(this.position);
    }
}
