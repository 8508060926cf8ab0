package app.ui.adapter;

import android.view.View;

public final class ItemShareClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemShareClick(TemplateAdapter3 templateAdapter3, int i) {
        this.adapter = templateAdapter3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The item to share is read from items at click time using the bound position.
        this.adapter.listener.onItemShare(this.adapter.items.get(this.position));
    }
}
