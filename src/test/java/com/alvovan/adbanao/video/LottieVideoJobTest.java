package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.CategoryFragment2;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/**
 * J11: from the dashboard's animated videos, a layout is filled with the user's brand and recorded:
 * every frame of the animation plus the two the recorder adds, at the animation's frame rate.
 */
public class LottieVideoJobTest extends VideoTestBase {

    /** 60 frames at 30 a second, 720x720, a background and one text layer that takes the brand name. */
    static final String LAYOUT = "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":720,\"h\":720,\"nm\":\"promo\",\"ddd\":0,"
            + "\"assets\":[],\"fonts\":{\"list\":[{\"fName\":\"Roboto\",\"fFamily\":\"Roboto\",\"fStyle\":\"Regular\",\"ascent\":75}]},"
            + "\"layers\":["
            + "{\"ddd\":0,\"ind\":1,\"ty\":5,\"nm\":\"brand_name\",\"sr\":1,\"ks\":" + still(360) + ",\"ao\":0,"
            + "\"t\":{\"d\":{\"k\":[{\"s\":{\"s\":48,\"f\":\"Roboto\",\"t\":\"Your Brand\",\"j\":2,\"tr\":0,\"lh\":57.6,\"ls\":0,\"fc\":[1,1,1]},\"t\":0}]},"
            + "\"p\":{},\"m\":{\"g\":1,\"a\":{\"a\":0,\"k\":[0,0]}},\"a\":[]},\"ip\":0,\"op\":60,\"st\":0,\"bm\":0},"
            + "{\"ddd\":0,\"ind\":2,\"ty\":1,\"nm\":\"background\",\"sr\":1,\"ks\":" + still(0) + ",\"ao\":0,"
            + "\"sw\":720,\"sh\":720,\"sc\":\"#3366ff\",\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}],\"markers\":[]}";

    static String still(int at) {
        return "{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[" + at + "," + at + ",0]},"
                + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}";
    }

    @Test
    public void aLayoutWithTheUsersBrandIsRecordedFrameByFrame() throws Exception {
        File layout = new File(Files.createTempDirectory("layouts").toFile(), "lottie-1.json");
        Files.write(layout.toPath(), LAYOUT.getBytes(StandardCharsets.UTF_8));
        serve("seed/lottie-1.json", layout);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        brandFilledIn();
        // a free plan with credits left: a free layout may be downloaded
        plan("free", null, 5);
        onWifi();
        // the layout's font (Roboto) is not in the cache: the app draws with its fallback asset

        DeepLinkHandler.INSTANCE.handleLink(dashboard, dashboard, "https://links.example/lottie_video");
        LottieCategoryVideoActivity categories = started(dashboard, LottieCategoryVideoActivity.class);
        CategoryFragment2 layouts = shown(categories.getSupportFragmentManager(), "CategoryNewFragment");
        tapRow(layouts.requireView().findViewById(R.id.recyclerVideoLayouts), 0);

        ImageSliderViewActivity slider = started(categories, ImageSliderViewActivity.class);
        settle(500);
        ViewPager2 pages = slider.findViewById(R.id.viewPager);
        Fragment page = slider.getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem());
        click(page.requireView(), R.id.cvViewPagerImage);

        LottieFileDownloadActivity download = started(slider, LottieFileDownloadActivity.class);
        LottieVideoMackerActivity maker = started(download, LottieVideoMackerActivity.class);
        waitUntil(() -> maker.lottieDrawable != null && maker.sampleImageAdapter != null, WAIT);
        assertEquals("the brand layer shows the user's brand name", "Test Store", maker.textReplacements.get("Your Brand"));

        click(maker.getWindow().getDecorView(), R.id.ivDownloadLottieVideo);
        app.ui.dialog.TemplatePreviewDialog share = shown(maker.getSupportFragmentManager(), "FreeUseShareDialog");
        click(share.requireView(), R.id.titleTextView);

        toasted(maker.getString(R.string.video_save_to_gallery), MEDIA_WAIT);
        File video = made(maker.getExternalFilesDir(null), "_V_adbanao.mp4");
        // the layout's 59 whole frames (Lottie ends it 0.01 frame before op 60) and the recorder's two
        assertEquals(61, videoFrames(video));
        assertEquals(61 / 30.0, duration(video), 0.05);
        // the layout's #3366ff background, red and blue in their places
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
