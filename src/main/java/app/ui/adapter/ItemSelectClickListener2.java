/*
 * Invokes the adapter's onColorSelected with the color at the stored position, read from colors at
 * click time, so the position must still be in range.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectClickListener2 implements View.OnClickListener {
  public final ColorSelectAdapter adapter;

  public final int position;

  public ItemSelectClickListener2(ColorSelectAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onColorSelected.invoke(this.adapter.colors.get(this.position));
  }
}
