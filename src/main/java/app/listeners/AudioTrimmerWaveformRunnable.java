/*
 * Rebuilds the audio trimmer's waveform from the activity's current sound file. It hides the
 * waveform view, switches it to the unselected background with no border, and calls setupWaveform
 * with 0. It then turns the border back on and sets the normal waveform background. It only reads
 * the activity's waveformView and soundFile fields, so both must be set before it runs. Because it
 * changes views, it must run on the UI thread.
 */
package app.listeners;

import android.view.View;
import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.util.customAudioViews.SoundFile;
import com.alvovan.adbanao.util.customAudioViews.WaveformView;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrimmerWaveformRunnable implements Runnable {
    /**
     * Fixed at construction and tested once in run; either branch calls setupWaveform with the
     * activity's sound file and 0.
     */
    public final boolean isSelected;
    public final AudioTrimmerActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WaveformView waveformView = activity.waveformView;
        // checkNotNull throws if the activity has no waveform view, so this runnable must not be
        // posted before that view exists.
        Intrinsics.checkNotNull(waveformView);
        // View.INVISIBLE: the view keeps its layout space while it is rebuilt and the
        // surrounding views do not shift.
        waveformView.setVisibility(View.INVISIBLE);
        WaveformView waveformView2 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView2);
        waveformView2.setBackgroundColor(activity.getResources().getColor(R.color.waveformUnselectedBackground));
        WaveformView waveformView3 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView3);
        waveformView3.setIsDrawBorder(false);
        if (isSelected) {
            SoundFile soundFile = activity.soundFile;
            Intrinsics.checkNotNull(soundFile);
            activity.setupWaveform(soundFile, 0);
        } else {
            SoundFile soundFile2 = activity.soundFile;
            Intrinsics.checkNotNull(soundFile2);
            activity.setupWaveform(soundFile2, 0);
        }
        WaveformView waveformView4 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView4);
        // The border and background come back only after setupWaveform returns, so the plain
        // unselected look lasts only while the waveform is rebuilt.
        waveformView4.setIsDrawBorder(true);
        WaveformView waveformView5 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView5);
        waveformView5.setBackgroundColor(activity.getResources().getColor(R.color.colorWaveformBg));
    }

    public AudioTrimmerWaveformRunnable(AudioTrimmerActivity audioTrimmerActivity, boolean isSelected) {
        this.activity = audioTrimmerActivity;
        this.isSelected = isSelected;
    }
}
