/*
 * On click, reads the video at the stored position from the adapter's videos list and passes it,
 * together with that position, to onVideoSelect.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  public final VideoLayoutAdapter adapter;

  public final int position;

  public PositionClickListener(VideoLayoutAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onVideoSelect.invoke(this.adapter.videos.get(this.position), this.position);
  }
}
