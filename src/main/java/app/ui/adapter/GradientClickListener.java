/*
 * On each click, passes the gradient list captured at construction to the owning adapter
 * listener's onGradientSelected, always with false as the second argument.
 */
package app.ui.adapter;

import android.view.View;

import java.util.List;

public final class GradientClickListener implements View.OnClickListener {
  public final ColorOrGradientAdapter owner;

  public final List gradients;

  public GradientClickListener(ColorOrGradientAdapter owner, List gradients) {
    this.owner = owner;
    this.gradients = gradients;
  }

  @Override public final void onClick(View view) {
    this.owner.listener.onGradientSelected(this.gradients, false);
  }
}
