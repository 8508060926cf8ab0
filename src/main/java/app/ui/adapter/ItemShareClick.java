package app.ui.adapter;

import android.view.View;

public final class ItemShareClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemShareClick(TemplateAdapter3 templateAdapter3, int position) {
        this.adapter = templateAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item is read from templates at click time using the bound position.
        this.adapter.getCallback().onTemplateDelete(this.adapter.getTemplates().get(this.position));
    }
}
