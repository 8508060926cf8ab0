/*
 * Click handler for one MouthSetAdapter row. On click it takes the mouth set at its captured
 * position from mouthSetList and passes it to the adapter's onMouthSetSelect function.
 */
package app.cartoon.character.listener.adapter;

import android.view.View;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final MouthSetAdapter owner;
    public final int position;

    public ItemCallbackClickListener(MouthSetAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public final void onClick(View it) {
        MouthSetAdapter adapter = this.owner;
        int position = this.position;
        // The position is fixed at bind time, while the list entry is looked up only when clicked.
        adapter.onMouthSetSelect.invoke(adapter.mouthSetList.get(position));
    }
}
