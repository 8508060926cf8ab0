/*
 * Click listener that, when clicked, reads the poster at its bound position from
 * HomePosterAdapter's current list and reports it to the callback's onPosterDelete.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectClick implements View.OnClickListener {
    public final HomePosterAdapter adapter;
    public final int position;

    public ItemSelectClick(HomePosterAdapter homePosterAdapter, int position) {
        this.adapter = homePosterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().onPosterDelete(this.adapter.getPosters().get(this.position));
    }
}
