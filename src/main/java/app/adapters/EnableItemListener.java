/*
 * Click handler for a plan row that reports its position to the plan-select callback with true,
 * then makes that row the adapter's selection and redraws the whole list.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EnableItemListener implements View.OnClickListener {
    public final PlanSelectAdapter adapter;

    public final int position;

    public EnableItemListener(PlanSelectAdapter planSelectAdapter, int position) {
        this.adapter = planSelectAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlanSelectAdapter planSelectAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(planSelectAdapter, "this$0");
        // The callback runs before selectedIndex changes, so during the call it still sees the
        // previous selection.
        planSelectAdapter.getPlanSelectCallback().invoke(position, true);
        planSelectAdapter.selectedIndex = position;
        planSelectAdapter.notifyDataSetChanged();
    }
}
