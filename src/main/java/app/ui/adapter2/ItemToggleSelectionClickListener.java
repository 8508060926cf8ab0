/*
 * On a click, toggles the industry at the bound position in the adapter's selected ids, updates
 * that row's view to match, then calls the adapter's change callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemToggleSelectionClickListener implements View.OnClickListener {
    public final IndustrySelectAdapter adapter;
    public final int position;
    public final IndustrySelectAdapter.IndustryViewHolder holder;

    public ItemToggleSelectionClickListener(IndustrySelectAdapter industrySelectAdapter, int position, IndustrySelectAdapter.IndustryViewHolder industryViewHolder) {
        this.adapter = industrySelectAdapter;
        this.position = position;
        this.holder = industryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        IndustrySelectAdapter adapter = this.adapter;
        int position = this.position;
        IndustrySelectAdapter.IndustryViewHolder holder = this.holder;
        // Membership decides the direction: a present id is removed and the row shown unselected,
        // an absent id is added and shown selected; clicking twice restores the start state.
        if (adapter.selectedIds.contains(adapter.getList().get(position).getId())) {
            adapter.selectedIds.remove(adapter.getList().get(position).getId());
            adapter.updateSelection(false, holder);
        } else {
            adapter.selectedIds.add(adapter.getList().get(position).getId());
            adapter.updateSelection(true, holder);
        }
        // Runs after either branch, so listeners see the updated selection.
        adapter.getOnItemClickChange().invoke();
    }
}
