/*
 * Checks the rules the video jobs rest on by running real ffmpeg work and real app screens, then
 * measuring the files they write with ffprobe or reading what a screen reported. Each test builds
 * its own input: a generated tone, a silent test-pattern video, a seeded Lottie layout or a list
 * of photo URIs. It then drives one piece of app code and asserts on the outcome. Media work
 * finishes on other threads, so every result is polled through waitUntil with MEDIA_WAIT. The main
 * looper keeps ticking while it waits, so callbacks posted back to it still arrive.
 */
package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import androidx.test.core.app.ApplicationProvider;
import app.talnedor.FrameRecordingOperation;
import app.talnedor.LottieScaler;
import app.talnedor.VideoConfig;
import app.ui.ImageSelectionListener;
import app.ui.adapter.AudioAdapter;
import app.ui.dialog.VideoCreatingDialog;
import app.video.task.FFmpegRunner;
import app.video.task.VideoGeneratorUtil;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import com.alvovan.adbanao.model.AudioMetaData;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the video jobs rest on, grouped: how FFmpeg work reports back, how an animation is
 * recorded, how audio is cut and laid under a video, which picks a slideshow accepts, and how the
 * audio list tells its screens what was tapped.
 */
public class VideoRulesTest extends VideoTestBase {

    // ---- FFmpeg work (FFmpegRunner) ----

    @Test
    public void aFinishedCommandReportsFinishAndAFailedOneReportsStart() throws Exception {
        File out = new File(Files.createTempDirectory("ff").toFile(), "tone out.mp3");
        // Spaces in the path are sent as %2F, and the file is then expected at the real path with
        // a space, so the runner must turn %2F back into a space inside an argument.
        assertEquals("finish", run("ffmpeg -f lavfi -i sine=duration=1 " + out.getPath().replace(" ", "%2F")));
        assertTrue("%2F stands for a space inside an argument", out.length() > 0);
        // The input does not exist, so ffmpeg fails, and the only outcome run sees is the onStart
        // report.
        assertEquals("start", run("ffmpeg -i /no/such/file.mp4 " + out.getPath().replace(" ", "%2F")));
    }

    private static String run(String command) {
        // The listener may be called off the test thread, so an AtomicReference makes its write
        // visible to the polling loop.
        AtomicReference<String> outcome = new AtomicReference<>();
        FFmpegRunner.execute(command, 0L, new FFmpegRunner.FFmpegListener() {
            @Override public void onStart() { outcome.set("start"); }
            @Override public void onProgress(float progress) { }
            @Override public void onFinish() { outcome.set("finish"); }
        });
        // run returns the first outcome set, so any report that comes after it is not seen.
        waitUntil(() -> outcome.get() != null, MEDIA_WAIT);
        return outcome.get();
    }

    // ---- recording an animation (FrameRecordingOperation, VideoConfig) ----

    @Test
    public void anAnimationIsRecordedAsAllItsFramesPlusTwoAtItsFrameRate() throws Exception {
        // The layout is parsed synchronously from the seeded backend file, so the composition is
        // ready before the recorder is built.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                new String(backend.store().file("seed/lottie-1.json"), java.nio.charset.StandardCharsets.UTF_8), null).getValue();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        File video = new File(Files.createTempDirectory("rec").toFile(), "rec.mp4");
        // The frame rate is cast to int. This layout runs at 30 fps, which matches the 30.0 used
        // below.
        VideoConfig recorder = new VideoConfig(720, 720, (int) composition.getFrameRate(), video);
        boolean[] done = {false};
        FrameRecordingOperation operation = new FrameRecordingOperation(recorder, new LottieScaler(drawable), () -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // runBlocking holds the test thread until the suspending start returns, so done and the
        // file can be checked right after.
        kotlinx.coroutines.BuildersKt.<Object>runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> operation.start(continuation));
        assertTrue("told when the file is written", done[0]);
        // Lottie ends a layout 0.01 frame before its out point (op 60: 59.99 frames), so the
        // layout has 59 whole frames; the recorder adds two to them.
        assertEquals(59 + 2, videoFrames(video));
        // At 30 fps, 61 frames last 61 / 30 = 2.033 s, within 0.05 s.
        assertEquals(61 / 30.0, duration(video), 0.05);
    }

    // ---- audio: trimming and mixing ----

    @Test
    public void theTrimmerKeepsOnlyThePartBetweenItsMarks() throws Exception {
        // The tune lasts 8 s, so the end bar's maximum, counted in milliseconds, should be about
        // 8000.
        File song = tune("song.mp3", 8);
        AudioTrimmerActivity trimmer = Robolectric.buildActivity(AudioTrimmerActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AudioTrimmerActivity.class)
                        .putExtra("audio_file_path", song.getPath())).setup().get();
        // isEnable is polled because the trimmer loads the song in the background before the bars
        // are usable.
        waitUntil(() -> trimmer.isEnable, MEDIA_WAIT);
        assertEquals(8000, ((SeekBar) trimmer.findViewById(R.id.endSeekBar)).getMax(), 100);
        ((SeekBar) trimmer.findViewById(R.id.startSeekBar)).setProgress(1500);
        ((SeekBar) trimmer.findViewById(R.id.endSeekBar)).setProgress(4000);
        click(trimmer.getWindow().getDecorView(), R.id.imgChoose);
        // Choosing the cut finishes the trimmer once its ffmpeg work is done, and only then is the
        // result set.
        waitUntil(trimmer::isFinishing, MEDIA_WAIT);
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        File cut = new File(shadowOf(trimmer).getResultIntent().getStringExtra("INTENT_AUDIO_FILE"));
        // The marks sit at 1500 ms and 4000 ms, so the kept part lasts 2500 ms, that is 2.5 s.
        assertEquals(2.5, duration(cut), 0.1);
    }

    @Test
    public void aShortSongIsLoopedUnderTheWholeVideoAndALongOneIsCutToIt() throws Exception {
        // The same 5 s video is used twice: a 2 s song must repeat to fill it, and a 9 s song must
        // be cut to it, both within 0.15 s.
        File video = silentVideo(5);
        assertEquals(5.0, audioLength(mix(video, tune("short.mp3", 2))), 0.15);
        assertEquals(5.0, audioLength(mix(video, tune("long.mp3", 9))), 0.15);
    }

    private static File silentVideo(int seconds) throws Exception {
        File video = new File(Files.createTempDirectory("mix").toFile(), "video.mp4");
        // The testsrc source makes a video with no audio stream, so any audio in the mix comes
        // from the song.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=30:duration=" + seconds, "-pix_fmt", "yuv420p", video.getPath());
        return video;
    }

    /** Mixes the song under the video as the slideshow does with a song of the phone ("audio_path"). */
    private static File mix(File video, File song) {
        SlideShowMainActivity host = Robolectric.buildActivity(SlideShowMainActivity.class).setup().get();
        VideoCreatingDialog progress = new VideoCreatingDialog();
        // The merge is handed this dialog, so it is shown under the slideshow's tag first. settle
        // then lets the fragment attach.
        progress.show(host.getSupportFragmentManager(), "CustomProgressDialog");
        settle(100);
        AtomicReference<File> mixed = new AtomicReference<>();
        VideoGeneratorUtil.INSTANCE.mergeAudioWithProgress(host, host, "audio_path", song.getPath(), video, progress, file -> {
            mixed.set(file);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> mixed.get() != null, MEDIA_WAIT);
        return mixed.get();
    }

    private static double audioLength(File file) throws Exception {
        // The first audio stream's own duration is read, not the container's, so the video track
        // cannot hide how long the song lasts.
        return Double.parseDouble(probe(file, "a:0", "duration"));
    }

    // ---- slideshow picks (ImageSelectionListener) ----

    @Test
    public void aSlideshowTakesTwoToTenPhotos() throws Exception {
        SlideShowMainActivity screen = Robolectric.buildActivity(SlideShowMainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SlideShowMainActivity.class)
                        .putExtra("from", "image_slide_show")).setup().get();
        // The wait gives the screen time to set currentFragment before the listener is built on
        // it.
        settle(300);
        ImageSelectionListener picks = new ImageSelectionListener(screen.currentFragment);
        // One photo is below the minimum of two, and eleven are above the maximum of ten. Each
        // batch is turned away with its own toast.
        picks.onActivityResult(uris(1));
        assertEquals("Please select minimum 2 images", ShadowToast.getTextOfLatestToast());
        picks.onActivityResult(uris(11));
        assertEquals("Please select maximum 10 images", ShadowToast.getTextOfLatestToast());
        // Neither rejected batch leaves any photo selected.
        assertTrue(screen.currentFragment.selectedImages.isEmpty());
    }

    private static List<android.net.Uri> uris(int count) {
        List<android.net.Uri> list = new ArrayList<>();
        // The URIs are numbered 0 to count - 1, so each one is distinct.
        for (int i = 0; i < count; i++) list.add(android.net.Uri.parse("file:///photos/" + i + ".png"));
        return list;
    }

    // ---- the audio list (AudioAdapter) ----

    @Test
    public void theAudioListTellsPlayStopAndChoose() {
        SlideShowMainActivity host = Robolectric.buildActivity(SlideShowMainActivity.class).setup().get();
        List<String> told = new ArrayList<>();
        AudioMetaData clip = new AudioMetaData("7", null, "http://music/7.mp3", "Tune", null, null, 0);
        AudioAdapter adapter = new AudioAdapter(host, com.adbanao.R.layout.adapter_audio_clip, Arrays.asList(clip), false,
                (path, state, url, name) -> {
                    told.add(state + " " + path + " " + url);
                    return kotlin.Unit.INSTANCE;
                });
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // The first tap on the sample plays it and the second stops it. Tapping the row then
        // selects it and reports no path, only the URL.
        tapSample(list);
        tapSample(list);
        tapRow(list, 0);
        assertEquals(Arrays.asList(
                AudioAdapter.STATE_PLAY + " http://music/7.mp3 http://music/7.mp3",
                AudioAdapter.STATE_STOP + " http://music/7.mp3 http://music/7.mp3",
                AudioAdapter.STATE_SELECT + "  http://music/7.mp3"), told);
    }

    /** Taps the row's "play sample" button. */
    private static void tapSample(androidx.recyclerview.widget.RecyclerView list) {
        // Measuring and laying out at 1080 by 1920 makes the list bind row 0. Unlike tapRow,
        // nothing waits here, so the row must be bound after one layout.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_play_sample));
    }
}
