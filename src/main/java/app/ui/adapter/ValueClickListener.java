/*
 * Reports a color tap by passing both the stored position and the color read from the owner's
 * colorList at that position to onColorChanged.
 */
package app.ui.adapter;

import android.view.View;

public final class ValueClickListener implements View.OnClickListener {
  public final ColorPaletteAdapter owner;

  public final int position;

  public ValueClickListener(ColorPaletteAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.owner.getCallback().onColorChanged(this.position, this.owner.getColorList().get(this.position));
  }
}
