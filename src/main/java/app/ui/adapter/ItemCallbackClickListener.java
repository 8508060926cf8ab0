/*
 * Reports a tap on a background row. When clicked, it fetches the item at the stored position from
 * backgroundDetailsList and invokes the adapter's onItemClick with it.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemCallbackClickListener implements View.OnClickListener {
  public final BackgroundAdapter adapter;

  public final int position;

  public ItemCallbackClickListener(BackgroundAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onItemClick.invoke(this.adapter.backgroundDetailsList.get(this.position));
  }
}
