package app.ui.adapter;

import android.view.View;

public final class PreviousItemClickListener implements View.OnClickListener {
  public final GradientColorAdapter adapter;

  public final int position;

  public PreviousItemClickListener(GradientColorAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The first adapter position is not backed by a list item
    this.adapter.getClickCallback().invoke(this.adapter.getList().get(this.position - 1));
  }
}
