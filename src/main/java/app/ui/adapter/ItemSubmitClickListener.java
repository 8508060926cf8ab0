package app.ui.adapter;

import android.view.View;

public final class ItemSubmitClickListener implements View.OnClickListener {
  public final PoliticianAdapter adapter;

  public final int position;

  public ItemSubmitClickListener(PoliticianAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The item is fetched from politicians on each click, so position must still be in range.
    this.adapter.getOnItemClick().invoke(this.adapter.getPoliticians().get(this.position));
  }
}
