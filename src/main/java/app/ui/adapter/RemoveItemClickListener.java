/*
 * Tells the owner's callback to remove the color at the stored position. Only the index is sent,
 * so the callback resolves which color is meant.
 */
package app.ui.adapter;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
  public final ColorPaletteAdapter owner;

  public final int position;

  public RemoveItemClickListener(ColorPaletteAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.owner.getCallback().onColorRemoved(this.position);
  }
}
