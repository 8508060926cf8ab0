/*
 * Invokes the owner's click callback with null instead of a list item, so the callback must accept
 * null.
 */
package app.ui.adapter;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
  public final GradientColorAdapter owner;

  public ResetClickListener(GradientColorAdapter owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    this.owner.getClickCallback().invoke(null);
  }
}
