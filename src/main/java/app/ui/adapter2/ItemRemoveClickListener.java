/*
 * On a click, passes the poster at the bound position to the template adapter's callback through
 * onTemplateDelete.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemRemoveClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public ItemRemoveClickListener(TemplateAdapter templateAdapter, int position) {
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TemplateAdapter adapter = this.adapter;
        // No item is removed here; what deletion means is up to the callback's onTemplateDelete.
        adapter.callback.onTemplateDelete(adapter.getCategoryPosterList().get(position));
    }
}
