/*
 * On click, looks up the party at the stored position in the adapter's parties list and passes it
 * to onItemClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemNotifyClickListener implements View.OnClickListener {
  public final PartyAdapter adapter;

  public final int position;

  public ItemNotifyClickListener(PartyAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onItemClick.invoke(this.adapter.getParties().get(this.position));
  }
}
