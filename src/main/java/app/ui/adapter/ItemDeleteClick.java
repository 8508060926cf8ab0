package app.ui.adapter;

import android.view.View;

public final class ItemDeleteClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemDeleteClick(TemplateAdapter3 templateAdapter3, int position) {
        this.adapter = templateAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Resolves the item from the current templates at click time, then reports it for copying.
        this.adapter.getCallback().onTemplateCopy(this.adapter.getTemplates().get(this.position));
    }
}
