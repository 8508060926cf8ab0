package app.ui.adapter;

import android.view.View;

/**
 * Click listener for an EffectAdapter item.
 *
 * <p>When the item is clicked, it calls the onItemClick callback of the EffectAdapter with the item at the clicked position.
 *
 * @param adapter The EffectAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class EffectItemClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public EffectItemClickListener(EffectAdapter effectAdapter, int position) {
        this.adapter = effectAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Looks up the item by the bound position at click time. A position beyond the list size
        // throws before the callback runs.
        adapter.getOnEffectClick().invoke(adapter.getEffects().get(position));
    }
}
