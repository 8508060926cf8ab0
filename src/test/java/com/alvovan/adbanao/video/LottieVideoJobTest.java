package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.cartoon.dialog.TagLineSelectDialog;
import app.talnedor.TextChangeDialogFragment;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * J11: from the dashboard's animated videos, a layout is filled with the user's brand, its text changed
 * to a tagline a content creator chose in the change-text dialog, and recorded: every frame of the
 * animation plus the two the recorder adds, at the animation's frame rate.
 */
public class LottieVideoJobTest extends VideoTestBase {
    /** A returning content creator whose brand the seeded backend holds. */
    private static final String BRANDED_CREATOR = "+919800000202";
    /** The seed's English tagline of the restaurant specials. */
    private static final String TAGLINE = "Today's special: chef's thali";

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aLayoutWithTheUsersBrandIsRecordedFrameByFrame() throws Exception {
        signInReturningUser(BRANDED_CREATOR);
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        // a free plan with credits left: a free layout may be downloaded
        plan("free", null, 5);
        onWifi();
        // the Video Ad Maker list lies under its bar, whose back closes it
        app.ui.CategoryFragment2 layouts = videoAdMakerList(dashboard);
        android.app.Activity list = layouts.requireActivity();
        android.view.View back = inReach(list.findViewById(R.id.backButton)), root = list.getWindow().getDecorView();
        assertTrue(placeOn(root, shownRow(layouts.requireView().findViewById(R.id.recyclerVideoLayouts), 0, WAIT)).top >= placeOn(root, (android.view.View) back.getParent()).bottom);
        // the category strip's chip is as wide as its word, not the strip
        androidx.recyclerview.widget.RecyclerView strip = layouts.requireView().findViewById(R.id.recyclerVideoLayoutCategories);
        android.view.View chip = inWindow(shownRow(strip, 0, WAIT));
        assertTrue(chip.getWidth() < strip.getWidth() / 2);
        // each category has one chip
        assertEquals(layouts.categories.stream().distinct().count(), strip.getAdapter().getItemCount());
        // and the next chip starts after a gap, as in the app's other chip strips
        assertTrue(strip.getLayoutManager().getDecoratedRight(chip) + ((androidx.recyclerview.widget.RecyclerView.LayoutParams) chip.getLayoutParams()).rightMargin > chip.getRight());
        click(back);
        assertTrue(list.isFinishing());
        // the seed layout's font (Roboto) is not in the cache: the app draws with its fallback asset
        LottieVideoMackerActivity maker = layoutMaker(dashboard, false);
        assertEquals("the brand layer shows the user's brand name", "Test Store", maker.textReplacements.get("Your Brand"));

        // the animation is shown at a usable size under the bar, the menu under it
        android.view.View preview = inWindow(maker.findViewById(R.id.imageView));
        assertTrue("the animation's preview is " + preview.getHeight() + " px high",
                preview.getHeight() >= 200 * preview.getResources().getDisplayMetrics().density);

        // Change text, Choose tagline: the sub-category searched and picked, then its English tagline, which the app copies.
        click(inReach(maker.findViewById(R.id.linearChangeText)));
        TextChangeDialogFragment change = shown(maker.getSupportFragmentManager(), "IndustryTypeDialog");
        click(change.requireView(), R.id.selectSelect);
        ShadowActivity.IntentForResult asked = requested(maker);
        SearchSubCategoryCCActivity search = open(asked, SearchSubCategoryCCActivity.class);
        settle(300); // the search box's watcher is attached off the main thread
        ((EditText) search.findViewById(R.id.et_search)).setText("Restaurant");
        android.view.View found = search.findViewById(R.id.rv_search);
        waitUntil(() -> com.alvovan.adbanao.HomeTest.findText(found, "Restaurant Specials") != null, WAIT);
        click(inReach(com.alvovan.adbanao.HomeTest.findText(found, "Restaurant Specials")));
        answer(maker, asked, search);
        TagLineSelectDialog taglines = shown(change.getChildFragmentManager(), "tagline");
        row(taglines.requireView().findViewById(R.id.languageRecyclerView), "English");
        java.util.ArrayList<android.view.View> line = new java.util.ArrayList<>(); // the line as the dialog lays it out
        waitUntil(() -> { taglines.requireView().findViewById(R.id.recyclerView).findViewsWithText(line, TAGLINE, android.view.View.FIND_VIEWS_WITH_TEXT); return !line.isEmpty(); }, WAIT);
        fingerSized(line.get(0));
        android.view.View card = line.get(0); // the tagline lies in its row's card, and it takes the tap
        while (card != null && card.getId() != R.id.cardView) card = card.getParent() instanceof android.view.View ? (android.view.View) card.getParent() : null;
        assertTrue("the tagline lies in its row's card", card != null && inWindow(card).getHeight() >= line.get(0).getHeight());
        tap(taglines.requireView().findViewById(R.id.recyclerView), TAGLINE);
        // pasted over the brand name in the text's fields (the maker may list the brand layer twice: it can load the layout twice), and the text updated
        android.view.ViewGroup inputs = change.requireView().findViewById(R.id.linearInputs);
        for (int i = 0; i < inputs.getChildCount(); i++) {
            EditText field = ((TextInputLayout) inputs.getChildAt(i).findViewById(R.id.txtReplaceText)).getEditText();
            field.selectAll();
            field.onTextContextMenuItem(android.R.id.paste);
        }
        click(readable(change.requireView().findViewById(R.id.buttonChangeText)));
        assertEquals(TAGLINE, maker.textReplacements.get("Your Brand"));
        // the menu's Change image, coloured white by Change text, still reads on the menu
        readable((android.widget.TextView) maker.findViewById(R.id.txtChangeImage));

        click(inReach(maker.findViewById(R.id.ivDownloadLottieVideo)));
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
        // the white text, centred, runs out to the frame's left eighth, where the brand name never reached
        byte[] left = pixels(video, 30, 20, 300, 70, 60);
        boolean white = false;
        for (int i = 0; i < left.length; i += 3) white |= (left[i] & 0xff) > 200 && (left[i + 1] & 0xff) > 200;
        assertTrue("the tagline is in the video", white);
    }

    /** The red, green and blue of one pixel of one frame. */
    private static byte[] pixel(File video, int frame, int x, int y) throws Exception {
        return pixels(video, frame, x, y, 1, 1);
    }

    /** The red, green and blue of the pixels of a w by h part of one frame, row by row. */
    private static byte[] pixels(File video, int frame, int x, int y, int w, int h) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf",
                "select=eq(n\\," + frame + "),format=rgb24,crop=" + w + ":" + h + ":" + x + ":" + y, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertEquals(3 * w * h, rgb.length);
        return rgb;
    }
}
