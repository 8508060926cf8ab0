/*
 * Play/pause toggle for one row of the audio list. The adapter's selectedPosition is the single
 * selected row shared by every row's listener. A tap swaps this row's icon, tells
 * itemSelectCallback to stop (code 2) or start (code 1) the file, and redraws the list.
 */
package app.ui.adapter;

import android.view.View;

import com.adbanao.R;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;
    public final AudioAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Tapping the row that is already selected counts as pause. The callback still reads the
        // item through selectedPosition, so the reset to -1 must stay after it.
        if (adapter.selectedPosition == position) {
            holder.getPlayPauseIcon().setImageResource(R.drawable.ic_baseline_play_circle_filled);
            adapter.itemSelectCallback.invoke(
                    adapter.audioList.get(adapter.selectedPosition).getAudioFile(),
                    2,
                    adapter.audioList.get(adapter.selectedPosition).getAudioFile(),
                    adapter.audioList.get(position).getAudioName()
            );
            adapter.selectedPosition = -1;
        } else {
            // The selection is set first because the callback below reads the item through
            // selectedPosition. For example, with row 2 selected, tapping row 5 sets 5 and starts
            // row 5's file.
            adapter.selectedPosition = position;
            holder.getPlayPauseIcon().setImageResource(R.drawable.ic_baseline_pause_video);
            adapter.itemSelectCallback.invoke(
                    adapter.audioList.get(adapter.selectedPosition).getAudioFile(),
                    1,
                    adapter.audioList.get(adapter.selectedPosition).getAudioFile(),
                    adapter.audioList.get(position).getAudioName()
            );
        }
        // The full redraw makes every row rebind against the new selectedPosition, not only the
        // tapped one.
        adapter.notifyDataSetChanged();
    }

    public AudioPlayClickListener(AudioAdapter adapter, int position, AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
