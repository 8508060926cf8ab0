/*
 * Selects a credit plan. It records the position as selectedPosition and requests a full refresh
 * before it calls onPlanSelected with the plan at that index.
 */
package app.ui.adapter;

import android.view.View;

public final class SelectPositionClickListener implements View.OnClickListener {
  public final CreditPlansAdapter adapter;

  public final int position;

  public SelectPositionClickListener(CreditPlansAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.selectedPosition = this.position;
    this.adapter.notifyDataSetChanged();
    this.adapter.getCallback().onPlanSelected(this.adapter.getList().get(this.position));
  }
}
