/*
 * On click, hides the default-effect card, tells the fragment's listener that the selection was
 * cleared, and redraws the effects from the list given at construction in the fragment's current
 * layout mode.
 */
package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResetListClickListener implements View.OnClickListener {
  public final EffectsFragment fragment;
  public final List list;

  public ResetListClickListener(EffectsFragment fragmentLifecycle, List list) {
    this.fragment = fragmentLifecycle;
    this.list = list;
  }

  @Override
  public final void onClick(View view) {
    EffectsFragment fragmentLifecycle = this.fragment;
    List list = this.list;
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
    Intrinsics.checkNotNullParameter(list, "$list");

    // Hide default effect card
    CardView cvDefault = (CardView) fragmentLifecycle._$_findCachedViewById(R.id.cvDefault);
    cvDefault.setVisibility(View.GONE);

    // Notify listener about selection clear
    EffectsFragment.EffectSelectListener listener = fragmentLifecycle.listener;
    // The listener may be unset, in which case only the view changes happen.
    if (listener != null) {
      listener.onSelectionCleared();
    }

    // Hide delete button and show all effects
    fragmentLifecycle.isDeleteButtonShown = false;
    // isDeleteButtonShown is cleared before the redraw, and showDefault is read at click time
    // rather than stored.
    fragmentLifecycle.showEffects(list, fragmentLifecycle.showDefault);
  }
}
