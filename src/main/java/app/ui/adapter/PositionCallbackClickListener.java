/*
 * Passes only the stored position to the owner's onItemClick, with no list lookup, so the receiver
 * must resolve the item itself.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionCallbackClickListener implements View.OnClickListener {
  public final MessageTypeAdapter owner;

  public final int position;

  public PositionCallbackClickListener(MessageTypeAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.owner.getOnItemClick().invoke(this.position);
  }
}
