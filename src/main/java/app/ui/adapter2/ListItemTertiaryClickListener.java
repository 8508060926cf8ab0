/*
 * On a click, passes the poster at the bound position in the sort adapter's list to its callback
 * through onCopyClick.
 */
package app.ui.adapter2;

import android.view.View;

public final class ListItemTertiaryClickListener implements View.OnClickListener {
    public final SortTemplateAdapter adapter;
    public final int position;

    public ListItemTertiaryClickListener(SortTemplateAdapter sortTemplateAdapter, int position) {
        this.adapter = sortTemplateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SortTemplateAdapter adapter = this.adapter;
        // No copy is made here; what copying means is up to the callback's onCopyClick.
        adapter.callback.onCopyClick(adapter.categoryPosterList.get(position));
    }
}
