/*
 * Toggles playback of an audio jingle row, using the adapter's selectedPosition as the one playing
 * index shared by all rows.
 */
package app.ui.adapter;

import android.view.View;

import com.adbanao.R;

public final class PlayPauseClickListener implements View.OnClickListener {
  public final AudioJingleAdapter adapter;

  public final int position;

  public final AudioJingleAdapter.AudioJingleViewHolder holder;

  public PlayPauseClickListener(AudioJingleAdapter adapter, int position,
      AudioJingleAdapter.AudioJingleViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override public final void onClick(View view) {
    // Tapping the playing item stops it (state 2), tapping another item starts it (state 1)
    if (this.adapter.selectedPosition == this.position) {
      this.holder.getPlayPauseView().setImageResource(R.drawable.ic_baseline_play_circle_filled);
      this.adapter.itemSelectCallback.invoke(this.adapter.audioList.get(this.adapter.selectedPosition), 2);
      // -1 means no jingle is selected.
      this.adapter.selectedPosition = -1;
    } else {
      // selectedPosition is set first because the callback below reads the item through it.
      this.adapter.selectedPosition = this.position;
      this.holder.getPlayPauseView().setImageResource(R.drawable.ic_baseline_pause_video);
      this.adapter.itemSelectCallback.invoke(this.adapter.audioList.get(this.adapter.selectedPosition), 1);
    }
    // Refreshes every row, not only this holder, because selectedPosition may have moved away from
    // another row.
    this.adapter.notifyDataSetChanged();
  }
}
