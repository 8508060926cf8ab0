/*
 * Moves the brand chip selection to this position, passes the brand at that index to onItemClick,
 * and then notifies the adapter so every chip rebinds with the new selection.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectionClickListener implements View.OnClickListener {
  public final BrandChipAdapter adapter;

  public final int position;

  public ItemSelectionClickListener(BrandChipAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.selectedPosition = this.position;
    this.adapter.onItemClick.invoke(this.adapter.brands.get(this.position));
    this.adapter.notifyDataSetChanged();
  }
}
