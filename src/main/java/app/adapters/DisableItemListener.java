/*
 * Click handler for a plan row that reports its position to the adapter's plan-select callback
 * with false, and leaves the adapter's selection and display as they are.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DisableItemListener implements View.OnClickListener {
    public final PlanSelectAdapter adapter;

    /**
     * The row index is captured when the listener is built, so it does not follow the row if the
     * list later moves.
     */
    public final int position;

    public DisableItemListener(PlanSelectAdapter planSelectAdapter, int position) {
        this.adapter = planSelectAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlanSelectAdapter planSelectAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(planSelectAdapter, "this$0");
        planSelectAdapter.getPlanSelectCallback().invoke(position, false);
    }
}
