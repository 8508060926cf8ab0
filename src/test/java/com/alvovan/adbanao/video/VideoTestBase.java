package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cartoon.player.CartoonPlayerFragment;
import app.ui.CategoryFragment2;
import app.ui.CreateImageSlideShowFragment;
import app.ui.dialog.DialogSlideShowPreview;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video jobs make real media files with Debian's ffmpeg; their results are measured with ffprobe.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class VideoTestBase extends AppTestBase {
    protected static final long WAIT = 20_000;
    /** Recording and mixing run ffmpeg on other threads. */
    protected static final long MEDIA_WAIT = 120_000;

    /**
     * Runs the main looper until the condition holds, its clock going on with the wait as a device's
     * does: Robolectric's clock moves only while something asks for frames, so a task the app posts
     * with a delay (a toast after a download, a composition shown 300 ms after it loads) would
     * otherwise never come due once the screen is still. Hides AppTestBase's waitUntil for the video tests.
     */
    protected static void waitUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Lets millis pass, the main looper's clock with them. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end, millis + 1_000);
    }

    /** The activity that from started last (an intent for result counts too), built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadow.getNextStartedActivity()) != null, WAIT);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Runs ffmpeg with the arguments and fails the test when it fails. */
    protected static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals("ffmpeg " + cmd + ": " + out, 0, p.waitFor());
    }

    /** A photo of one colour, as a gallery would hold it. */
    protected static File photo(String name, String colour) throws Exception {
        File file = new File(Files.createTempDirectory("photos").toFile(), name);
        ffmpeg("-f", "lavfi", "-i", "color=c=" + colour + ":s=640x480", "-frames:v", "1", file.getPath());
        return file;
    }

    /** A tune of the given length in seconds. */
    protected static File tune(String name, double seconds) throws Exception {
        File file = new File(Files.createTempDirectory("tunes").toFile(), name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "libmp3lame", file.getPath());
        return file;
    }

    /** ffprobe's value of one stream entry (e.g. nb_read_frames) or format entry (duration). */
    protected static String probe(File file, String stream, String entry) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (stream != null) {
            cmd.addAll(Arrays.asList("-select_streams", stream, "-count_frames", "-show_entries", "stream=" + entry));
        } else {
            cmd.addAll(Arrays.asList("-show_entries", "format=" + entry));
        }
        cmd.addAll(Arrays.asList("-of", "default=nw=1:nk=1", file.getPath()));
        Process p = new ProcessBuilder(cmd).start();
        String out;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            out = r.readLine();
        }
        assertEquals(0, p.waitFor());
        assertNotNull("ffprobe gave no " + entry + " for " + file, out);
        return out.trim();
    }

    protected static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, null, "duration"));
    }

    protected static int videoFrames(File file) throws Exception {
        return Integer.parseInt(probe(file, "v:0", "nb_read_frames"));
    }

    protected static boolean hasAudio(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", file.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out.contains("audio");
    }

    /** The newest file under dir whose name ends with suffix, or null. */
    protected static File newest(File dir, String suffix) {
        File best = null;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            if (f.isDirectory()) {
                File inner = newest(f, suffix);
                if (inner != null && (best == null || inner.lastModified() > best.lastModified())) best = inner;
            } else if (f.getName().endsWith(suffix) && f.length() > 0
                    && (best == null || f.lastModified() > best.lastModified())) {
                best = f;
            }
        }
        return best;
    }

    /** The request the activity (or one of its fragments) started last for a result, waited for. */
    protected static ShadowActivity.IntentForResult requested(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (request[0] = shadow.getNextStartedActivityForResult()) != null, WAIT);
        return request[0];
    }

    /** Starts the activity of a request for a result, as the system would. */
    protected static <T extends Activity> T open(ShadowActivity.IntentForResult request, Class<T> type) {
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Hands the result the finished activity set back to the activity that asked for it. */
    protected static void answer(Activity asker, ShadowActivity.IntentForResult request, Activity finished) {
        waitUntil(finished::isFinishing, MEDIA_WAIT);
        shadowOf(asker).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The gallery's answer to a request for content: the files, as the picker hands them over. */
    protected static void pick(Activity asker, ShadowActivity.IntentForResult request, File... files) {
        Intent data = new Intent();
        android.content.ClipData clip = null;
        for (File f : files) {
            android.net.Uri uri = android.net.Uri.fromFile(f);
            if (clip == null) {
                clip = android.content.ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new android.content.ClipData.Item(uri));
            }
        }
        if (files.length == 1) data.setData(android.net.Uri.fromFile(files[0]));
        data.setClipData(clip);
        shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** From the dashboard's free slideshow: the photos picked in the gallery and confirmed in the preview. */
    protected static SlideShowMainActivity slideshowOf(File... photos) throws Exception {
        return slideshowAdding(photos);
    }

    /** As slideshowOf, the added photos picked through the preview's "Add image" before its "Done". */
    protected static SlideShowMainActivity slideshowAdding(File[] photos, File... added) throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        DeepLinkHandler.INSTANCE.handleLink(dashboard, dashboard, "https://links.example/free_slideshow");
        SlideShowMainActivity screen = started(dashboard, SlideShowMainActivity.class);
        settle(300);
        CreateImageSlideShowFragment editor = screen.currentFragment;
        click(editor.requireView(), R.id.linearBottomItem);
        pick(screen, requested(screen), photos);
        DialogSlideShowPreview preview = shown(editor.getChildFragmentManager(), "slide_show_preview_fragment");
        android.view.ViewGroup slides = preview.requireView().findViewById(R.id.linearSlides);
        if (added.length > 0) {
            waitUntil(() -> slides.getChildCount() == photos.length, WAIT);
            click(preview.requireView(), R.id.textViewAddImage);
            pick(screen, requested(screen), added);
        }
        waitUntil(() -> slides.getChildCount() == photos.length + added.length, WAIT);
        settle(100);
        click(preview.requireView(), R.id.textViewDone);
        return screen;
    }

    /** The dashboard's animated videos (the Video Ad Maker) opened through their link: its list of layouts. */
    protected static CategoryFragment2 videoAdMakerList(DashboardActivity dashboard) {
        DeepLinkHandler.INSTANCE.handleLink(dashboard, dashboard, "https://links.example/lottie_video");
        LottieCategoryVideoActivity categories = started(dashboard, LottieCategoryVideoActivity.class);
        return shown(categories.getSupportFragmentManager(), "CategoryNewFragment");
    }

    /**
     * From the dashboard's animated videos: the row of a free or a premium layout (the app shuffles
     * the list) tapped, its preview tapped, and the layout opened in the maker.
     */
    protected static LottieVideoMackerActivity layoutMaker(DashboardActivity dashboard, boolean premium) {
        CategoryFragment2 layouts = videoAdMakerList(dashboard);
        Activity categories = layouts.requireActivity();
        List<LottieVideoModel> videos = layouts.videos;
        waitUntil(() -> videos.stream().anyMatch(v -> (v.isPremium() == 1) == premium), WAIT);
        int row = java.util.stream.IntStream.range(0, videos.size()).filter(i -> (videos.get(i).isPremium() == 1) == premium).findFirst().getAsInt();
        tapRow(layouts.requireView().findViewById(R.id.recyclerVideoLayouts), row);

        ImageSliderViewActivity slider = started(categories, ImageSliderViewActivity.class);
        settle(500);
        ViewPager2 pages = slider.findViewById(R.id.viewPager);
        Fragment page = slider.getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem());
        click(page.requireView(), R.id.cvViewPagerImage);

        LottieFileDownloadActivity download = started(slider, LottieFileDownloadActivity.class);
        LottieVideoMackerActivity maker = started(download, LottieVideoMackerActivity.class);
        waitUntil(() -> maker.lottieDrawable != null && maker.sampleImageAdapter != null, WAIT);
        return maker;
    }

    /**
     * The dashboard as the app's page link to the seeded cartoon category opens it (the link a user
     * taps, routed by the manifest): nothing on the home tab lists cartoons for the seeded data.
     */
    protected static DashboardActivity openedByCartoonLink() {
        return (DashboardActivity) next(start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("adbanao://open?page=cartoon_category_template&category_name=Cartoons&subcategory_id=1"))
                .setComponent(launcherIntent().getComponent())), WAIT);
    }

    /** From the dashboard the cartoon link opened: the list's first cartoon tapped, its poster tapped, and its player. */
    protected static CartoonPlayerFragment cartoonPlayer(DashboardActivity dashboard) {
        CartoonSubcategoryListActivity list = started(dashboard, CartoonSubcategoryListActivity.class);
        RecyclerView cartoons = list.findViewById(R.id.subIndustryRecylerView);
        click(inReach(posterIn(shownRow(cartoons, 0, WAIT))));
        CartoonDetailsActivity details = started(list, CartoonDetailsActivity.class);
        settle(500);
        return (CartoonPlayerFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartoonPlayerFragment).findFirst().get();
    }

    /** The fragment shown under tag, waited for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentManager manager, String tag) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = manager.findFragmentByTag(tag)) != null && found[0].getView() != null, WAIT);
        return (T) found[0];
    }

    /** Taps the list's row at position, once the list shows it. */
    protected static void tapRow(RecyclerView list, int position) {
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, WAIT);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The newest non-empty file under dir whose name ends with suffix, waited for until ffmpeg is done with it. */
    protected static File made(File dir, String suffix) {
        File[] found = new File[1];
        long[] size = {-1};
        waitUntil(() -> {
            File f = newest(dir, suffix);
            if (f == null) return false;
            boolean steady = f.equals(found[0]) && f.length() == size[0];
            found[0] = f;
            size[0] = f.length();
            return steady;
        }, MEDIA_WAIT);
        return found[0];
    }

    /**
     * The signed-in user's plan, in the backend and as the app keeps it once fetched
     * (DeepLinkHandler.subscribePlan). daysLeft null: a plan without an expiry date.
     */
    protected static void plan(String membership, Integer daysLeft, int credits) {
        answered();
        String expiry = daysLeft == null ? null : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + daysLeft * 86_400_000L));
        backend.store().setUserPlan(app.util.AppUtilsKt.getStringValue("UserId"), membership, expiry, credits);
        String json = "{\"membership_type\":\"" + membership + "\",\"user_plan\":\"" + membership + "\""
                + (expiry == null ? "" : ",\"user_plan_expiry_date\":\"" + expiry + "\"")
                + ",\"user_credit\":" + credits + "}";
        app.util.DeepLinkHandler.subscribePlan = new com.google.gson.Gson().fromJson(json, com.alvovan.adbanao.model.SubscribePlan.class);
    }

    /**
     * Waits until the replies to what the app asked on opening (the user and plan, as an earlier test
     * left them in the backend) have landed, so they overwrite nothing the test sets after.
     */
    private static void answered() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.INSTANCE.getRetrofit().callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0 && shadowOf(android.os.Looper.getMainLooper()).isIdle(), WAIT);
    }

    /** A returning user whose brand (logo, address, contact number) the seeded backend holds. */
    protected static final String BRANDED_USER = "+919800000201";

    /** The dashboard of the returning user with a brand, the app started from its launcher. */
    protected static DashboardActivity openDashboardAsBrandedUser() throws Exception {
        signInReturningUser(BRANDED_USER);
        return (DashboardActivity) next(start(launcherIntent()), WAIT);
    }

    /** Waits until the app has shown this toast. */
    protected static void toasted(String text, long timeoutMillis) {
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(text), timeoutMillis);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        click(view);
    }
}
