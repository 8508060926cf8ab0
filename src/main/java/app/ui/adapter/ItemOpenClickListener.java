/*
 * On click, reads the shape at the stored position from the adapter's shapes list and passes it to
 * onShapeClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemOpenClickListener implements View.OnClickListener {
  public final ShapeAdapter adapter;

  public final int position;

  public ItemOpenClickListener(ShapeAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.getOnShapeClick().invoke(this.adapter.getShapes().get(this.position));
  }
}
