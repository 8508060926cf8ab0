package app.listeners;

import android.view.View;
import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.util.customAudioViews.SoundFile;
import com.alvovan.adbanao.util.customAudioViews.WaveformView;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds the waveform from soundFile at position 0. It hides the view and drops the border and
 * selected background first, then restores them afterwards.
 */
public final class AudioTrimmerWaveformRunnable implements Runnable {
    public final boolean isSelected;
    public final AudioTrimmerActivity activity;

    @Override
    public final void run() {
        AudioTrimmerActivity audioTrimmerActivity = this.activity;
        boolean isSelected = this.isSelected;
        Intrinsics.checkNotNullParameter(audioTrimmerActivity, "this$0");
        WaveformView waveformView = audioTrimmerActivity.waveformView;
        Intrinsics.checkNotNull(waveformView);
        // View.INVISIBLE: the view keeps its layout space while it is rebuilt and the
        // surrounding views do not shift.
        waveformView.setVisibility(View.INVISIBLE);
        WaveformView waveformView2 = audioTrimmerActivity.waveformView;
        Intrinsics.checkNotNull(waveformView2);
        waveformView2.setBackgroundColor(audioTrimmerActivity.getResources().getColor(R.color.waveformUnselectedBackground));
        WaveformView waveformView3 = audioTrimmerActivity.waveformView;
        Intrinsics.checkNotNull(waveformView3);
        waveformView3.setIsDrawBorder(false);
        if (isSelected) {
            SoundFile soundFile = audioTrimmerActivity.soundFile;
            Intrinsics.checkNotNull(soundFile);
            audioTrimmerActivity.setupWaveform(soundFile, 0);
        } else {
            SoundFile soundFile2 = audioTrimmerActivity.soundFile;
            Intrinsics.checkNotNull(soundFile2);
            audioTrimmerActivity.setupWaveform(soundFile2, 0);
        }
        // Border and background are restored only after setupWaveform returns. Visibility is not
        // restored in this method.
        WaveformView waveformView4 = audioTrimmerActivity.waveformView;
        Intrinsics.checkNotNull(waveformView4);
        waveformView4.setIsDrawBorder(true);
        WaveformView waveformView5 = audioTrimmerActivity.waveformView;
        Intrinsics.checkNotNull(waveformView5);
        waveformView5.setBackgroundColor(audioTrimmerActivity.getResources().getColor(R.color.colorWaveformBg));
    }

    public AudioTrimmerWaveformRunnable(AudioTrimmerActivity audioTrimmerActivity, boolean isSelected) {
        this.activity = audioTrimmerActivity;
        this.isSelected = isSelected;
    }
}
