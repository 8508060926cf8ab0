/*
 * Makes the clicked row the owning SubIndustrySelectAdapter's selected position and reports its
 * item through onItemClick.
 */
package app.ui.adapter;

public final class PositionSelectClickListener implements android.view.View.OnClickListener {

    public final SubIndustrySelectAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        owner.setSelectedPosition(position);
        // Every row is refreshed, so the previously selected row can redraw as unselected. The
        // callback then receives the item at the same position.
        owner.notifyDataSetChanged();
        owner.onItemClick.invoke(owner.items.get(position));
    }
    public PositionSelectClickListener(SubIndustrySelectAdapter subIndustrySelectAdapter, int position) {
        owner = subIndustrySelectAdapter;
        this.position = position;
    }
}
