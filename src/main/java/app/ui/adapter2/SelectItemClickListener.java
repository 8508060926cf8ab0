/*
 * On a click, makes the bound position the effect adapter's selected one, rebinds its rows, and
 * passes the effect at that position to the callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public SelectItemClickListener(EffectAdapter effectAdapter, int position) {
        this.adapter = effectAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EffectAdapter adapter = this.adapter;
        int position = this.position;
        adapter.selectedPosition = position;
        // notifyDataSetChanged rebinds every row, not only the two whose selection changed, and it
        // runs before the callback.
        adapter.notifyDataSetChanged();
        adapter.getCallback().invoke(adapter.list.get(position));
    }
}
