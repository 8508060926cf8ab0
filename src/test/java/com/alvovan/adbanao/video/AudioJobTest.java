package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.CreateImageSlideShowFragment;
import app.ui.dialog.PlayAudioDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.activities.CustomizeAudioActivity;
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

    /** A paid voice (behind the plan) speaks the typed text on the backend; the speech goes under the slideshow. */
    @Test
    public void aPaidVoiceSpeaksTheTypedTextUnderTheSlideshow() throws Exception {
        SlideShowMainActivity screen = slideshowOf(photo("1.png", "red"), photo("2.png", "green"));
        plan("yearly", 30, 10);
        onWifi();
        CreateImageSlideShowFragment editor = screen.currentFragment;
        click(editor.requireView(), R.id.imageSlideShowAudio);
        ShadowActivity.IntentForResult audioRequest = requested(screen);
        AudioClipActivity audio = open(audioRequest, AudioClipActivity.class);
        click(audio.getWindow().getDecorView(), R.id.createOwnAudio);
        ShadowActivity.IntentForResult speechRequest = requested(audio);
        CustomizeAudioActivity speech = open(speechRequest, CustomizeAudioActivity.class);

        // the seed's English voices, the paid one picked
        ((Spinner) speech.findViewById(R.id.spinner_language)).setSelection(2);
        RecyclerView voices = speech.findViewById(R.id.recycler_artists);
        waitUntil(() -> voices.getAdapter() != null && voices.getAdapter().getItemCount() == 2, WAIT);
        android.view.View voice = shownRow(voices, 1, WAIT).findViewById(R.id.frame_artist);  // the voice is picked on its frame
        voice.requestRectangleOnScreen(new android.graphics.Rect(0, 0, voice.getWidth(), voice.getHeight()), true);  // scrolled to
        click(inReach(voice));
        assertEquals("Ravi", speech.selectedArtist.getArtist_name());
        ((EditText) speech.findViewById(R.id.edit_text)).setText("Grand opening today");
        click(inReach(speech.findViewById(R.id.button_generate_apply_audio)));

        // heard in the player, then used without theme music
        PlayAudioDialog player = shown(speech.getSupportFragmentManager(), "DialogPlayAudio");
        click(player.requireView(), R.id.bt_common_dialog_no);
        answer(audio, speechRequest, speech);
        answer(screen, audioRequest, audio);
        assertEquals("Grand opening today", backend.store().items("tts_requests").get(0).get("text").getAsString());

        click(editor.requireView(), R.id.slideShowDownload);
        toasted("Video save to gallery", MEDIA_WAIT);
        File video = made(screen.getExternalFilesDir(null), "_V_adbanao.mp4");
        assertEquals(180, videoFrames(video));
        assertTrue(hasAudio(video));
    }
}
