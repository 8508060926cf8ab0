package app.ui.adapter;

import android.view.View;

/**
 * Click listener for an EffectAdapter that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with an EffectAdapter.
 * When the item is clicked, it calls the onDeleteClick method of the EffectAdapter's callback.
 *
 * @param adapter The EffectAdapter associated with the listener
 */
public final class ActionClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;

    public ActionClickListener(EffectAdapter effectAdapter) {
        this.adapter = effectAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No item or position is passed, so the handler gets no argument telling it which row was
        // clicked.
        adapter.getOnDeleteClick().invoke();
    }
}
