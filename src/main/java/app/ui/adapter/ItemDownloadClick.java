package app.ui.adapter;

import android.view.View;

public final class ItemDownloadClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemDownloadClick(TemplateAdapter3 templateAdapter3, int position) {
        this.adapter = templateAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Resolves the item from templates at click time and reports it for info.
        this.adapter.getCallback().onTemplateInfo(this.adapter.getTemplates().get(this.position));
    }
}
