package app.ui.adapter;

import android.view.View;

import app.util2.AppUtils;

public final class BrandKitClickListener implements View.OnClickListener {
  public final BrandKitAdapter owner;

  public final int position;

  public BrandKitClickListener(BrandKitAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The brand kit list is read from the owner on each click.
    this.owner.getOnItemClick().invoke(this.owner.getBrandKitList().get(this.position));
  }
}
