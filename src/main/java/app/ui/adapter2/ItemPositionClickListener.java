/*
 * On a click, sends the template adapter's callback the poster at the bound position together with
 * that position, through onTemplateActionAt.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemPositionClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public ItemPositionClickListener(TemplateAdapter templateAdapter, int position) {
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TemplateAdapter adapter = this.adapter;
        int position = this.position;
        // The same index serves both for the lookup and as the second argument.
        adapter.callback.onTemplateActionAt(adapter.getCategoryPosterList().get(position), position);
    }
}
