/*
 * Selects a caption row. It stores the position as the adapter's selectedPosition, passes the list
 * item at that index to languageSelect, and then refreshes all rows to show the new selection.
 */
package app.ui.adapter;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
  public final CaptionAdapter adapter;

  public final int position;

  public SelectItemClickListener(CaptionAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.selectedPosition = this.position;
    this.adapter.languageSelect.invoke(this.adapter.list.get(this.position));
    this.adapter.notifyDataSetChanged();
  }
}
