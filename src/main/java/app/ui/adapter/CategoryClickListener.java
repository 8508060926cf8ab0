/*
 * Row click listener for the credit-plans list. It marks its position as selected, redraws the
 * list, then passes the plan at that position to the adapter callback's onPlanSelected.
 */
package app.ui.adapter;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CreditPlansAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.selectedPosition = position;
        owner.notifyDataSetChanged();
        owner.getCallback().onPlanSelected(owner.getList().get(position));
    }

    public CategoryClickListener(CreditPlansAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
