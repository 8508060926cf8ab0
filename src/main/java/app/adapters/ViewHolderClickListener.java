/*
 * Click handler that forwards a tap on a plan holder's view to the holder's right arrow through
 * performClick, so both run the arrow's listener.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final PlanSelectAdapter.PlanViewHolder holder;

    public ViewHolderClickListener(PlanSelectAdapter.PlanViewHolder planViewHolder) {
        this.holder = planViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlanSelectAdapter.PlanViewHolder planViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(planViewHolder, "$holder");
        planViewHolder.getRightArrow().performClick();
    }
}
