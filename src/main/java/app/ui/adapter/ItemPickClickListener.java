/*
 * Selects a language row. It sets the adapter's selected index to this position, passes the
 * language at that index to onLanguageSelect, and then refreshes all rows so the highlight moves.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemPickClickListener implements View.OnClickListener {
  public final LanguageAdapter adapter;

  public final int position;

  public ItemPickClickListener(LanguageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.setSelectedIndex(this.position);
    this.adapter.getOnLanguageSelect().invoke(this.adapter.getLanguages().get(this.position));
    this.adapter.notifyDataSetChanged();
  }
}
