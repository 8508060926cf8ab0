package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ui.BackgroundSelectFragment;
import app.ui.CreateImageSlideShowFragment;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import java.io.File;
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
}
