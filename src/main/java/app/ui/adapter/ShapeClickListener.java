package app.ui.adapter;

import android.view.View;

import app.util2.AppUtils;

public final class ShapeClickListener implements View.OnClickListener {
  public final GraphicsDetailsAdapter2 owner;

  public final int position;

  public ShapeClickListener(GraphicsDetailsAdapter2 owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The shape list is read from the owner on every click.
    this.owner.onItemClick.invoke(this.owner.shapes.get(this.position));
  }
}
