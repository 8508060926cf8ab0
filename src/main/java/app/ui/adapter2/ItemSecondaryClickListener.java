/*
 * On a click, passes the poster at the bound position to the template adapter's callback through
 * onTemplateEdit.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public ItemSecondaryClickListener(TemplateAdapter templateAdapter, int position) {
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TemplateAdapter adapter = this.adapter;
        // The poster is looked up at click time, so the stored index must still be in range.
        adapter.callback.onTemplateEdit(adapter.getCategoryPosterList().get(position));
    }
}
