/*
 * Marks the tapped industry as selected. It stores the position, passes the industry at that index
 * to onItemSelect, and then calls notifyDataSetChanged so every row rebinds with the new
 * selection.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemChooseClickListener implements View.OnClickListener {
  public final SimilarIndustryAdapter adapter;

  public final int position;

  public ItemChooseClickListener(SimilarIndustryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.setSelectedPosition(this.position);
    this.adapter.getOnItemSelect().invoke(this.adapter.getIndustries().get(this.position));
    this.adapter.notifyDataSetChanged();
  }
}
