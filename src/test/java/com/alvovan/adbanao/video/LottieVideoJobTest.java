package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import java.io.File;
import org.junit.Test;

/**
 * J11: from the dashboard's animated videos, a layout is filled with the user's brand and recorded:
 * every frame of the animation plus the two the recorder adds, at the animation's frame rate.
 */
public class LottieVideoJobTest extends VideoTestBase {

    @Test
    public void aLayoutWithTheUsersBrandIsRecordedFrameByFrame() throws Exception {
        DashboardActivity dashboard = openDashboardAsBrandedUser();
        // a free plan with credits left: a free layout may be downloaded
        plan("free", null, 5);
        onWifi();
        // the seed layout's font (Roboto) is not in the cache: the app draws with its fallback asset
        LottieVideoMackerActivity maker = layoutMaker(dashboard, false);
        assertEquals("the brand layer shows the user's brand name", "Test Store", maker.textReplacements.get("Your Brand"));

        click(maker.getWindow().getDecorView(), R.id.ivDownloadLottieVideo);
        app.ui.dialog.TemplatePreviewDialog share = shown(maker.getSupportFragmentManager(), "FreeUseShareDialog");
        click(share.requireView(), R.id.titleTextView);

        toasted(maker.getString(R.string.video_save_to_gallery), MEDIA_WAIT);
        File video = made(maker.getExternalFilesDir(null), "_V_adbanao.mp4");
        // the layout's 59 whole frames (Lottie ends it 0.01 frame before op 60) and the recorder's two
        assertEquals(61, videoFrames(video));
        assertEquals(61 / 30.0, duration(video), 0.05);
        // the seed layout's #3366ff background, red and blue in their places
        byte[] rgb = pixel(video, 30, 20, 20);
        assertEquals(0x33, rgb[0] & 0xff, 8);
        assertEquals(0x66, rgb[1] & 0xff, 8);
        assertEquals(0xff, rgb[2] & 0xff, 8);
    }

    /** The red, green and blue of one pixel of one frame. */
    private static byte[] pixel(File video, int frame, int x, int y) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf",
                "select=eq(n\\," + frame + "),format=rgb24,crop=1:1:" + x + ":" + y, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertEquals(3, rgb.length);
        return rgb;
    }
}
