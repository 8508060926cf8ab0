/*
 * Selects a sub-industry row. It stores the row's id and match keyword on the owning
 * SubIndustryAdapter, reports the item through onItemClick, then refreshes every row.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SubIndustry;

public final class SubIndustryClickListener implements android.view.View.OnClickListener {

    public final SubIndustryAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        // Selection state is written before the callback runs, and notifyDataSetChanged comes
        // last, so rows rebind with the new id and keyword. Each item is cast to SubIndustry.
        owner.selectedId = ((SubIndustry) owner.items.get(position)).getId();
        owner.selectedKeyword = ((SubIndustry) owner.items.get(position)).getMatchKeyword();
        owner.onItemClick.invoke((SubIndustry) owner.items.get(position));
        owner.notifyDataSetChanged();
    }
    public SubIndustryClickListener(SubIndustryAdapter subIndustryAdapter, int position) {
        owner = subIndustryAdapter;
        this.position = position;
    }
}
