/*
 * Shared singleton long-click listener that always returns false, so the long click is reported as
 * not consumed.
 */
package app.ui.adapter;

import android.view.View;

public final class NoOpLongClickListener2 implements View.OnLongClickListener {
  public static final NoOpLongClickListener2 INSTANCE= new NoOpLongClickListener2();

  @Override public final boolean onLongClick(View view) {
    return false;
  }
}
