/*
 * Behaves the same as PositionClickListener: it invokes onVideoSelect with the video at the stored
 * position in the adapter's videos list and with the position itself.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionDispatchClickListener implements View.OnClickListener {
  public final VideoLayoutAdapter adapter;

  public final int position;

  public PositionDispatchClickListener(VideoLayoutAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onVideoSelect.invoke(this.adapter.videos.get(this.position), this.position);
  }
}
