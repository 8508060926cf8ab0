package app.ui.adapter;

import android.view.View;

public final class ItemDownloadClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemDownloadClick(TemplateAdapter3 templateAdapter3, int i) {
        this.adapter = templateAdapter3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Resolves the item from items at click time and reports it for download.
        this.adapter.listener.onItemDownload(this.adapter.items.get(this.position));
    }
}
