package app.ui.adapter;

import android.view.View;

public final class ItemInvokeClickListener implements View.OnClickListener {
  public final PoliticianAdapter2 adapter;

  public final int position;

  public ItemInvokeClickListener(PoliticianAdapter2 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The item is fetched when clicked, so position must still be a valid index into politicians.
    this.adapter.getOnItemClick().invoke(this.adapter.getPoliticians().get(this.position));
  }
}
