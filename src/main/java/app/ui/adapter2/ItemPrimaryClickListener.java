/*
 * On a click, passes the poster at the bound position to the template adapter's callback through
 * onTemplateClick.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemPrimaryClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public ItemPrimaryClickListener(TemplateAdapter templateAdapter, int position) {
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TemplateAdapter adapter = this.adapter;
        // The poster is fetched at click time, so list changes after binding change which poster
        // is sent.
        adapter.callback.onTemplateClick(adapter.getCategoryPosterList().get(position));
    }
}
