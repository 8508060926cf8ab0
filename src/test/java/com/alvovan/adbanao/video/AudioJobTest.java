package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import app.ui.CreateImageSlideShowFragment;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * J10: for a slideshow, a song is picked from the phone, cut to the part between the two marks of
 * the trimmer, and mixed under the video, looped to its length.
 */
public class AudioJobTest extends VideoTestBase {

    @Test
    public void aSongFromThePhoneIsTrimmedAndMixedUnderTheSlideshow() throws Exception {
        File song = tune("song.mp3", 10);
        SlideShowMainActivity screen = slideshowOf(photo("1.png", "red"), photo("2.png", "green"));
        CreateImageSlideShowFragment editor = screen.currentFragment;

        // picked: from the phone's files
        click(editor.requireView(), R.id.imageSlideShowAudio);
        ShadowActivity.IntentForResult audioRequest = requested(screen);
        AudioClipActivity audio = open(audioRequest, AudioClipActivity.class);
        click(audio.getWindow().getDecorView(), R.id.chooseFromGallery);
        pick(audio, requested(audio), song);

        // trimmed: from 2 s to 6 s
        ShadowActivity.IntentForResult trimRequest = requested(audio);
        AudioTrimmerActivity trimmer = open(trimRequest, AudioTrimmerActivity.class);
        waitUntil(() -> trimmer.isEnable, MEDIA_WAIT);
        ((SeekBar) trimmer.findViewById(R.id.startSeekBar)).setProgress(2000);
        ((SeekBar) trimmer.findViewById(R.id.endSeekBar)).setProgress(6000);
        click(trimmer.getWindow().getDecorView(), R.id.imgChoose);
        answer(audio, trimRequest, trimmer);
        File trimmed = new File(org.robolectric.Shadows.shadowOf(trimmer).getResultIntent().getStringExtra("INTENT_AUDIO_FILE"));
        assertEquals(4.0, duration(trimmed), 0.1);

        // mixed: under the two-photo slideshow, looped to its six seconds
        answer(screen, audioRequest, audio);
        click(editor.requireView(), R.id.slideShowDownload);
        toasted("Video save to gallery", MEDIA_WAIT);
        File video = made(screen.getExternalFilesDir(null), "_V_sampleapp.mp4");
        assertEquals(6.0, duration(video), 0.1);
        assertEquals(180, videoFrames(video));
        assertTrue(hasAudio(video));
    }
}
