/*
 * On a click, passes the poster at the bound position in the sort adapter's list to its callback
 * through onEditClick.
 */
package app.ui.adapter2;

import android.view.View;

public final class ListItemSecondaryClickListener implements View.OnClickListener {
    public final SortTemplateAdapter adapter;
    public final int position;

    public ListItemSecondaryClickListener(SortTemplateAdapter sortTemplateAdapter, int position) {
        this.adapter = sortTemplateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SortTemplateAdapter adapter = this.adapter;
        // The poster is looked up at click time, so the stored index must still be in range.
        adapter.callback.onEditClick(adapter.categoryPosterList.get(position));
    }
}
