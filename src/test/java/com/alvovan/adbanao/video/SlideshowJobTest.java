package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.sticker.model.StickerData;
import app.ui.BackgroundSelectFragment;
import app.ui.CreateImageSlideShowFragment;
import app.ui.dialog.TemplatePreviewDialog;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import java.io.File;
import java.util.stream.IntStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * J09: from the dashboard's free slideshow, three photos from the gallery and a tune of the music
 * library become one MP4: three seconds a photo at 30 frames a second, with the tune under it.
 */
public class SlideshowJobTest extends VideoTestBase {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void threePhotosWithLibraryMusicBecomeANineSecondVideo() throws Exception {
        // three photos from the gallery, confirmed in the preview
        SlideShowMainActivity screen = slideshowOf(photo("1.png", "red"), photo("2.png", "green"), photo("3.png", "blue"));
        CreateImageSlideShowFragment editor = screen.currentFragment;
        assertEquals(3, editor.selectedImages.size());

        // the first tune of the library's first category
        click(inReach(editor.requireView().findViewById(R.id.imageSlideShowAudio)));
        ShadowActivity.IntentForResult audioRequest = requested(screen);
        AudioClipActivity library = open(audioRequest, AudioClipActivity.class);
        ViewPager tabs = library.findViewById(R.id.viewPager);
        waitUntil(() -> tabs.getAdapter() != null, WAIT);
        settle(300);
        BackgroundSelectFragment category = (BackgroundSelectFragment)
                library.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof BackgroundSelectFragment).findFirst().get();
        RecyclerView clips = category.requireView().findViewById(R.id.recycleView);
        fingerSized(shownRow(clips, 0, WAIT)); // the tune list shows a tune
        // the first visit's guide balloon: its Done reads on the balloon and takes a finger; then the chosen tab's word reads
        android.view.ViewGroup window = (android.view.ViewGroup) library.getWindow().getDecorView();
        click(readable((android.widget.TextView) fingerSized(((smartdevelop.ir.eram.showcaseviewlib.GuideView) window.getChildAt(window.getChildCount() - 1)).messageView.nextButton)));
        com.google.android.material.tabs.TabLayout.TabView tab = ((com.google.android.material.tabs.TabLayout) library.findViewById(R.id.tabLayout)).getTabAt(0).view;
        for (int i = 0; i < tab.getChildCount(); i++) if (tab.getChildAt(i) instanceof android.widget.TextView && tab.getChildAt(i).isShown()) readable((android.widget.TextView) tab.getChildAt(i));
        tapRow(clips, 0);
        answer(screen, audioRequest, library);

        // saved to the gallery
        click(editor.requireView(), R.id.slideShowDownload);
        toasted("Video save to gallery", MEDIA_WAIT);
        File video = made(screen.getExternalFilesDir(null), "_V_adbanao.mp4");
        assertEquals(9.0, duration(video), 0.1);
        assertEquals(270, videoFrames(video));
        assertTrue("the tune is mixed in", hasAudio(video));
    }

    /** The fourth photo is added in the preview, whose "Add image" and "Done" stay on screen with four. */
    @Test
    public void fourPhotosWithoutMusicBecomeASilentTwelveSecondVideo() throws Exception {
        SlideShowMainActivity screen = slideshowAdding(
                new File[]{photo("1.png", "red"), photo("2.png", "green"), photo("3.png", "blue")}, photo("4.png", "white"));
        assertEquals(4, screen.currentFragment.selectedImages.size());
        click(screen.currentFragment.requireView(), R.id.slideShowDownload);
        toasted("Video save to gallery", MEDIA_WAIT);
        File video = made(screen.getExternalFilesDir(null), ".mp4");
        assertEquals(12.0, duration(video), 0.1);
        assertFalse(hasAudio(video));
    }

    /**
     * A slide-show template of its sub-category (the seeded "Morning Memories": a photo layer between its two
     * lines, Gradient transition, 2 credits) plays the user's two photos in its photo place in the editor; Save
     * makes an MP4 of the poster at its size with each photo in turn in that place, and takes the credits.
     */
    @Test
    public void aSlideShowTemplatePlaysTheUsersPhotosInItsPhotoPlaceAndIsSavedAsAVideo() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        plan("free", null, 5);
        SubcategoryListActivity list = searchedList(dashboard, "morning", "Morning Quotes", WAIT);
        // One photo is not a slide show: the app asks for two.
        click(inReach(posterIn(templateRow(list, "10", WAIT))));
        pick(list, requested(list), photo("1.png", "red"));
        toasted("Please select minimum 2 images", WAIT);
        SlideShowStickerView[] show = new SlideShowStickerView[1];
        EditActivity editor = slideShowEditor(list, show);

        // The movie lies in the photo place (0.2, 0.3, 0.6 x 0.45 of the canvas) and plays both photos in the Gradient transition.
        assertTrue(show[0].glView.isShown());
        StickerData place = show[0].getComponentInfo(true);
        assertEquals(0.2f * editor.canvasWidth, place.x, 2);
        assertEquals(0.3f * editor.canvasHeight, place.y, 2);
        assertEquals(0.6f * editor.canvasWidth, place.width, 2);
        assertEquals(0.45f * editor.canvasHeight, place.height, 2);
        assertEquals(PhotoMoviePlayer.STATE_STARTED, show[0].movieController.movieEditor.getState());
        assertEquals(2, show[0].movieController.movie.photoSource.size());
        assertEquals(PhotoMovieFactory.MovieType.GRADIENT, show[0].movieController.movie.movieType);

        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog preview = shown(editor.getSupportFragmentManager(), "TemplatePreviewDialog");
        click(preview.requireView().findViewById(R.id.titleTextView));
        toasted(editor.getString(R.string.video_save_to_gallery), MEDIA_WAIT);
        File video = made(editor.getExternalFilesDir(null), "_V_posterkit.mp4");
        assertEquals("1080x1080", probe(video, "v:0", "width") + "x" + probe(video, "v:0", "height"));
        assertEquals(6.0, duration(video), 0.2);
        // Each photo in turn fills the photo place; the poster's yellow and its black words lie around it.
        for (double[] seen : new double[][]{{1, 0xFF0000}, {5, 0x00FF00}}) {
            byte[] frame = frameAt(video, seen[0]);
            assertRgb((int) seen[1], frame, 540, 560);
            assertRgb(0xFFEB3B, frame, 60, 560);
            assertRgb(0xFFEB3B, frame, 540, 270);
            long dark = IntStream.range(0, 1080 * 162).filter(i -> (frame[(54 * 1080 + i) * 3] & 0xff) < 80).count();
            assertTrue("the words above the photo", dark > 500);
        }
        assertEquals("the template's 2 credits are taken", 3,
                backend.store().user(AppUtilsKt.getStringValue("UserId")).get("user_credit").getAsInt());
    }

    /** Save ▸ "Other" on the slide-show template hands its MP4 to the picked app: a SEND of video/* with the MP4 as its stream. */
    @Test
    public void aSlideShowTemplateSharedGoesToThePickedAppAsAVideo() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        plan("free", null, 5);
        SubcategoryListActivity list = searchedList(dashboard, "morning", "Morning Quotes", WAIT);
        EditActivity editor = slideShowEditor(list, new SlideShowStickerView[1]);

        click(inReach(editor.findViewById(R.id.saveButton)));
        click(shown(editor.getSupportFragmentManager(), "TemplatePreviewDialog").requireView().findViewById(R.id.imageOther));
        Intent[] sent = new Intent[1];
        waitUntil(() -> (sent[0] = shadowOf(editor).getNextStartedActivity()) != null && Intent.ACTION_SEND.equals(sent[0].getAction()), MEDIA_WAIT);
        assertEquals("video/*", sent[0].getType());
        File video = made(editor.getExternalFilesDir(null), "_V_posterkit.mp4");
        try (java.io.InputStream stream = editor.getContentResolver().openInputStream(sent[0].getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue("the stream is the MP4", java.util.Arrays.equals(java.nio.file.Files.readAllBytes(video.toPath()), stream.readAllBytes()));
        }
    }

    /**
     * The slide-show template's row tapped in list and two photos (red, lime) picked: the editor, once show[0], its
     * slide show, is laid out.
     */
    private static EditActivity slideShowEditor(SubcategoryListActivity list, SlideShowStickerView[] show) throws Exception {
        click(inReach(posterIn(templateRow(list, "10", WAIT))));
        toasted("Select image for slide show", WAIT);
        pick(list, requested(list), photo("1.png", "red"), photo("2.png", "lime"));
        EditActivity editor = started(next(list, WAIT), EditActivity.class);
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        waitUntil(() -> (show[0] = (SlideShowStickerView) IntStream.range(0, layers.getChildCount()).mapToObj(layers::getChildAt)
                .filter(v -> v instanceof SlideShowStickerView).findFirst().orElse(null)) != null && show[0].glView.getWidth() > 0, WAIT);
        return editor;
    }

    /** The frame of the 1080x1080 video at the time, as RGB bytes. */
    private static byte[] frameAt(File video, double seconds) throws Exception {
        File raw = File.createTempFile("frame", ".rgb");
        ffmpeg("-ss", String.valueOf(seconds), "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath());
        return java.nio.file.Files.readAllBytes(raw.toPath());
    }

    private static void assertRgb(int rgb, byte[] frame, int x, int y) {
        int at = (y * 1080 + x) * 3;
        for (int c = 0; c < 3; c++) {
            assertEquals("colour at " + x + "," + y, (rgb >> (16 - 8 * c)) & 0xff, frame[at + c] & 0xff, 40);
        }
    }
}
