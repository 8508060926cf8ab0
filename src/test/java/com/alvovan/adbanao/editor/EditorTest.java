package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.AutofitTextView;
import app.sticker.StickerView;
import app.ui.FrameSelectFragment;
import app.ui.LogoFragment;
import app.ui.LogoFragment2;
import app.ui.adapter.TemplateAdapter;
import app.ui.dialog.StickerBottomDialog;
import app.ui.dialog.TemplatePreviewDialog;
import app.util.BrandKitDialog;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.BackgroundActivity;
import com.alvovan.adbanao.activities.GraphicsActivity;
import com.alvovan.adbanao.activities.ImageFilterActivity;
import com.alvovan.adbanao.activities.LogoMakerActivity;
import com.alvovan.adbanao.activities.ShapeActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J06: a template from the home tab is edited in the editor, then saved and shared. Real pixels (native
 * graphics): the saved poster is read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends EditorTestBase {

    @Test
    public void aTemplateOpensInTheEditorWithItsLayersDrawn() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromHome(dashboard, "Restaurant Specials", "6");

        assertNotNull(textLayer(editor, "Chef Special"));
        // The poster is on the editor's first screen, above its controls.
        android.graphics.Rect visible = new android.graphics.Rect();
        assertTrue("the poster shows when the editor opens", editor.findViewById(R.id.main_rel).getGlobalVisibleRect(visible)
                && visible.height() == editor.findViewById(R.id.main_rel).getHeight());
        FrameLayout background = editor.findViewById(R.id.backgroundItemView);
        StickerView photo = find(background, StickerView.class, v -> true);
        assertNotNull("the background photo layer", photo);
        waitUntil(() -> photo.mainImage.getDrawable() != null, WAIT);
        // A template's editor offers Language; Hindi, tapped in its dialog's list, puts the Hindi of the layer's words on it
        // (the stand-in's template_translations), and English, picked the same way after it, brings the English words back;
        // the design has changed, so Back asks to save.
        pickLanguage(editor, "Hindi");
        waitUntil(() -> textLayer(editor, "शेफ़ स्पेशल") != null, WAIT);
        pickLanguage(editor, "English");
        waitUntil(() -> textLayer(editor, "Chef Special") != null, WAIT);
        pressBack(editor);
        saveQuestion(editor);
    }

    @Test
    public void backOnAChangedPosterAsksAndItsYesStoresTheDesignInMyDesignsAndClosesTheEditor() throws Exception {
        onWifi();
        // a user of its own, with no designs yet
        signInReturningUser("+919800000175");
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        EditActivity editor = openTemplateFromHome(dashboard, "Restaurant Specials", "6");
        tap(textLayer(editor, "Chef Special"));
        retypePicked(editor, "Fresh Pasta Today");

        // Back asks; back on the question dismisses it, and the editor stays with the change.
        pressBack(editor);
        android.app.Dialog question = saveQuestion(editor);
        pressBack(question);
        assertFalse("the question is dismissed", question.isShowing());
        assertFalse("the editor stays open", editor.isFinishing());
        assertNotNull(textLayer(editor, "Fresh Pasta Today"));

        // Back, then "Yes": the design is stored and the editor closes.
        holderAt(myDesignsAfterBackYes(dashboard, editor).requireView().findViewById(R.id.rv_myPoster), 0);
    }

    @Test
    public void backClosesAnUnchangedPosterAtOnce() throws Exception {
        onWifi();
        EditActivity editor = openTemplateFromHome(openDashboardAsReturningUser(), "Restaurant Specials", "6");
        pressBack(editor);
        assertTrue("no question, the editor closes", editor.isFinishing());
    }

    @Test
    public void swipingTheFrameStripUpKeepsTheFramesInTheGrid() throws Exception {
        onWifi();
        EditActivity editor = openTemplateFromHome(openDashboardAsReturningUser(), "Restaurant Specials", "6");
        click(inReach(scrolledTo(editor.findViewById(R.id.frameButton))));
        waitUntil(() -> editor.getSupportFragmentManager().findFragmentById(R.id.bottomFragmentContainer) instanceof FrameSelectFragment, WAIT);
        View frames = editor.getSupportFragmentManager().findFragmentById(R.id.bottomFragmentContainer).requireView();
        RecyclerView strip = frames.findViewById(R.id.recycleView);
        holderAt(strip, 0); // the seed frame (401) shows in the strip

        // On a phone-sized screen, a finger swipes up 200 px from the strip's swipe area, in 100 ms.
        layOut(frames);
        View area = frames.findViewById(R.id.relativeFrame);
        tappable(area);
        long now = android.os.SystemClock.uptimeMillis();
        float x = area.getWidth() / 2f, y = area.getHeight() / 2f;
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, x, y - 100, 0));
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x, y - 200, 0));
        settle(300);

        assertTrue("the swipe opens the grid", strip.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        layOut(strip);
        assertEquals("the grid still shows the seed frame", 1, strip.getChildCount());
    }

    @Test
    public void aChangedTextAndLogoAreSavedToAPngAndShared() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromHome(dashboard, "Restaurant Specials", "6");
        RelativeLayout canvas = editor.findViewById(R.id.main_rel);
        Bitmap before = draw(canvas);

        // The text: the layer is tapped, then its text is typed in the text dialog.
        tap(textLayer(editor, "Chef Special"));
        // The picked text's first row of tools lies whole in the window, under the Move buttons.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        fingerSized(textLayer(editor, "Chef Special").deleteView);
        inWindow(((android.view.ViewGroup) editor.findViewById(R.id.textControlView)).getChildAt(0));
        inReach(editor.findViewById(R.id.closeTextControlButton));
        inReach(editor.findViewById(R.id.moveUpButton));
        retypePicked(editor, "Fresh Pasta Today");
        assertNull(textLayer(editor, "Chef Special"));

        // The logo: picked from the gallery in the brand kit's brand form and saved, then tapped in the brand kit.
        click(inReach(editor.findViewById(R.id.brandKitButton)));
        BrandKitDialog kit = shown(editor, "BrandKitDialog");
        click(kit.requireView().findViewById(R.id.linearEdit));
        LogoFragment2 form = shown(kit.getChildFragmentManager(), "DialogFragment");
        ((EditText) form.requireView().findViewById(R.id.tie_businessContact_fragment)).setText("7700912345");
        click(inReach(form.requireView().findViewById(R.id.rl_logo_upload_fragment)));
        RecyclerView sources = shown(form.getChildFragmentManager(), "logo").requireView().findViewById(R.id.recyclerView);
        // Each of the sheet's cells (Camera, Gallery) is whole in the window and a finger's size or more.
        for (int i = 0; i < sources.getAdapter().getItemCount(); i++) fingerSized(shownRow(sources, i, WAIT));
        touch(row(sources, editor.getString(R.string.gallery)));
        // A tall logo, 140x220 px: the remove-background dialog still shows it whole with its controls in reach.
        File tall = picture("logo.png", 96, red(), red());
        Bitmap scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(tall.getPath()), 140, 220, false);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(tall)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPick(editor, tall);
        View removal = shown(form.getChildFragmentManager(), "remove_background_dialog").requireView();
        inWindow(removal.findViewById(R.id.imageView));
        click(inReach(readable(removal.findViewById(R.id.useOriginalRadioButton))));
        click(inReach(readable(removal.findViewById(R.id.saveButton))));
        waitUntil(() -> form.logoFile != null, WAIT);
        // The chosen logo shows whole in the window, a finger's size or more each way.
        fingerSized(showsRedWhole(form.requireView().findViewById(R.id.iv_uploadBrandDetails_fragment)));
        // The extra element, a finger's size: its Camera, with the camera allowed (and no storage permission, which
        // Android 10 and later refuse), opens the camera, and the photo taken shows whole in it, 48 dp or more each way.
        shadowOf(editor.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.widget.ImageView extra = form.requireView().findViewById(R.id.extraImageView);
        click(fingerSized(scrolledTo(extra)));
        touch(row(shown(form.getChildFragmentManager(), "logo").requireView().findViewById(R.id.recyclerView), editor.getString(R.string.camera)));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (java.io.OutputStream out = editor.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            java.nio.file.Files.copy(picture("photo.png", 96, red(), red()).toPath(), out);
        }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        showsRedWhole(extra);
        click(inReach(readable(form.requireView().findViewById(R.id.button_save_uploadbrand))));
        tapText(kit, editor.getString(R.string.logo));
        waitUntil(() -> find(editor.findViewById(R.id.txt_stkr_rel), StickerView.class,
                v -> "Logo".equals(v.savedPath) && v.mainImage.getDrawable() != null) != null, WAIT);

        // Save: the save button, then Download in the preview.
        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog preview = shown(editor, "TemplatePreviewDialog");
        readable(preview.requireView().findViewById(R.id.saveToGalleryTextView));
        click(preview.requireView().findViewById(R.id.titleTextView));
        waitUntil(() -> editor.filePath != null && new File(editor.filePath).length() > 0, WAIT);
        File saved = new File(editor.filePath);
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);

        // The logo sits in the middle of the poster; the text band around it changed.
        int cx = png.getWidth() / 2;
        int cy = png.getHeight() / 2;
        assertRgb(red(), png.getPixel(cx, cy));
        Bitmap scaledBefore = Bitmap.createScaledBitmap(before, png.getWidth(), png.getHeight(), true);
        int changed = 0;
        for (int x = 0; x < png.getWidth() / 5; x++) {
            for (int y = (int) (png.getHeight() * 0.4); y < png.getHeight() * 0.55; y++) {
                if (Math.abs(Color.red(png.getPixel(x + png.getWidth() / 10, y)) - Color.red(scaledBefore.getPixel(x + png.getWidth() / 10, y))) > 40) changed++;
            }
        }
        assertTrue("the text band shows the new text", changed > 0);

        // Share: the save button again, then WhatsApp in the preview.
        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog share = shown(editor, "TemplatePreviewDialog");
        click(share.requireView().findViewById(R.id.imageWatsapp));
        Intent[] sent = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) sent[0] = next;
            return sent[0] != null;
        }, WAIT);
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertEquals("image/*", sent[0].getType());
        Uri stream = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.getPath().endsWith(".png"));
    }

    @Test
    public void aTemplateFromACategoryListIsSavedWithItsOwnBackgroundAndChangedTextAndItsCreditTaken() throws Exception {
        onWifi();
        // a user of its own, with the 10 credits of a new registration
        signInReturningUser("+919800000131");
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        EditActivity editor = openTemplate(openCategoryList(dashboard, "Restaurant Specials"), "6");
        AutofitTextView title = textLayer(editor, "Chef Special");
        assertEquals("the template's own text", View.VISIBLE, title.getVisibility());
        StickerView background = find(editor.findViewById(R.id.backgroundItemView), StickerView.class, v -> true);
        assertEquals("the template's own background", View.VISIBLE, background.getVisibility());
        waitUntil(() -> background.mainImage.getDrawable() != null, WAIT);
        Bitmap art = ((BitmapDrawable) background.mainImage.getDrawable()).getBitmap();

        tap(title);
        retypePicked(editor, "Lantern Night Mela");

        Bitmap png = savePoster(editor);
        assertRgb(art.getPixel(0, 0), png.getPixel(png.getWidth() / 20, png.getHeight() / 20));
        // The text is drawn in black over the light background of its band.
        int dark = 0;
        for (int x = png.getWidth() / 10; x < png.getWidth() * 9 / 10; x++) {
            for (int y = png.getHeight() * 2 / 5; y < png.getHeight() * 11 / 20; y++) {
                int p = png.getPixel(x, y);
                if (Color.red(p) + Color.green(p) + Color.blue(p) < 150) dark++;
            }
        }
        assertTrue("the text is in the saved poster", dark > 0);

        // The backend took the template's credit: the app started anew (no plan in memory) shows it.
        DeepLinkHandler.subscribePlan = null;
        DashboardActivity again = (DashboardActivity) next(start(launcherIntent()), WAIT);
        waitUntil(() -> DeepLinkHandler.subscribePlan != null, WAIT);
        assertEquals("9", ((TextView) again.findViewById(R.id.imageCreditTextView)).getText().toString());
    }

    @Test
    public void theStickerSheetListsTheFirstCategorysStickersAndAddsTheTappedOneAndThePosterIsSaved() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplate(openCategoryList(dashboard, "Restaurant Specials"), "6");
        click(inReach(editor.findViewById(R.id.addButton)));
        StickerBottomDialog sheet = shown(editor, "StickerBottomDialog");
        RecyclerView stickers = sheet.requireView().findViewById(R.id.recyclerStickerList);
        waitUntil(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() > 0, WAIT);
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        int count = layers.getChildCount();

        click(holderAt(stickers, 0).itemView);

        waitUntil(() -> layers.getChildCount() > count && layers.getChildAt(count) instanceof StickerView
                && ((StickerView) layers.getChildAt(count)).mainImage.getDrawable() != null, WAIT);

        // A sheet sticker is a GIF, so the poster is saved as a video made by ffmpeg.
        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog preview = shown(editor, "TemplatePreviewDialog");
        click(preview.requireView().findViewById(R.id.titleTextView));
        waitUntil(() -> editor.getString(R.string.video_save_to_gallery).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        byte[] video = java.nio.file.Files.readAllBytes(newestFile(editor.getExternalFilesDir(null), ".mp4").toPath());
        assertEquals("an MP4 file", "ftyp", new String(video, 4, 4, java.nio.charset.StandardCharsets.US_ASCII));
    }

    @Test
    public void theBarsPickersPutABackgroundColourAGraphicAShapeAndAFilteredPictureOnTheCanvas() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplate(openCategoryList(dashboard, "Restaurant Specials"), "6");
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);

        // Background: the first of the screen's colours (after the colour picker's entry) takes the template's photo's place.
        ShadowActivity.IntentForResult asked = tapBar(editor, R.id.backgroundButton);
        BackgroundActivity backgrounds = start(asked.intent);
        waitUntil(() -> backgrounds.getBackgroundModel().getView() != null, WAIT);
        click(holderAt(backgrounds.getBackgroundModel().requireView().findViewById(R.id.rv_background_color), 1).itemView);
        handOn(editor, asked, backgrounds);
        assertRgb(Color.parseColor("#d1e4e8"), draw(editor.findViewById(R.id.main_rel)).getPixel(2, 2));
        // Each of the bar's words stands on one line.
        android.view.ViewGroup bar = (android.view.ViewGroup) editor.findViewById(R.id.backgroundButton).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                assertEquals(((TextView) bar.getChildAt(i)).getText().toString(), 1, ((TextView) bar.getChildAt(i)).getLineCount());
            }
        }

        // Background's Gallery opens the picker at once (no storage permission from Android 10) and the picked picture
        // becomes the ground.
        asked = tapBar(editor, R.id.backgroundButton);
        BackgroundActivity pictures = openBackgroundGallery(asked);
        ShadowActivity.IntentForResult gallery = shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(pictures).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("ground.png", 64, red(), red()))));
        handOn(editor, asked, pictures);
        waitUntil(() -> Color.green(draw(editor.findViewById(R.id.main_rel)).getPixel(2, 2)) < 100, WAIT);
        assertRgb(red(), draw(editor.findViewById(R.id.main_rel)).getPixel(2, 2));

        // A graphic: its category's tab, then its row.
        asked = tapBar(editor, R.id.graphicsButton);
        GraphicsActivity graphics = start(asked.intent);
        com.google.android.material.tabs.TabLayout tabs = graphics.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() > 1, WAIT);
        click(tabs.getTabAt(1).view);
        RecyclerView[] grid = new RecyclerView[1];
        waitUntil(() -> (grid[0] = find(graphics.findViewById(R.id.viewPager), RecyclerView.class, v -> v.getId() == R.id.recycleView && v.getAdapter() != null)) != null, WAIT);
        // The grid's cells (as the shapes' and the backgrounds' pictures) are a finger's size (48 dp) each way.
        waitWithClock(() -> grid[0].getChildCount() > 0, WAIT);
        View cell = grid[0].getChildAt(0).findViewById(R.id.iv_graphicsDetails);
        assertTrue(cell.getWidth() + "x" + cell.getHeight() + " px", Math.min(cell.getWidth(), cell.getHeight()) >= 48 * cell.getResources().getDisplayMetrics().density);
        click(holderAt(grid[0], 0).itemView.findViewById(R.id.iv_graphicsDetails));
        handOn(editor, asked, graphics);
        StickerView graphic = (StickerView) layers.getChildAt(layers.getChildCount() - 1);
        waitUntil(() -> graphic.mainImage.getDrawable() instanceof BitmapDrawable, WAIT);

        // Leaving the shapes with back changes nothing; a shape's row adds it.
        int count = layers.getChildCount();
        asked = tapBar(editor, R.id.shapeButton);
        ShapeActivity shapes = start(asked.intent);
        click(shapes.findViewById(R.id.iv_shape_back));
        handOn(editor, asked, shapes);
        assertEquals(count, layers.getChildCount());
        asked = tapBar(editor, R.id.shapeButton);
        ShapeActivity shapes2 = start(asked.intent);
        RecyclerView shapeList = shapes2.findViewById(R.id.rv_shape);
        waitUntil(() -> shapeList.getAdapter() != null, WAIT);
        click(holderAt(shapeList, 0).itemView.findViewById(R.id.iv_graphicsDetails));
        handOn(editor, asked, shapes2);
        StickerView shape = (StickerView) layers.getChildAt(count);
        assertTrue("a shape", shape.shaped);
        waitUntil(() -> shape.mainImage.getDrawable() instanceof BitmapDrawable, WAIT);

        // The filter, on the picked shape: a filter is chosen on the filter screen given the shape's picture.
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000; // the phone runs OpenGL ES 2, as GPUImage asks
        shadowOf((android.app.ActivityManager) editor.getSystemService(Activity.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        asked = tapBar(editor, R.id.filterButton);
        assertNotNull(BitmapFactory.decodeFile(asked.intent.getStringExtra("file_path")));
        ImageFilterActivity filters = start(asked.intent);
        click(inReach(filters.findViewById(R.id.button_choose_filter)));
        android.widget.ListView names = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        TextView[] saturation = new TextView[1];
        waitUntil(() -> (saturation[0] = find(names, TextView.class, v -> "Saturation".contentEquals(v.getText()))) != null, WAIT);
        focusDialogOf(names);
        touch(saturation[0]);
        waitWithClock(() -> "SATURATION".equals(filters.filterName), WAIT);
        // GPUImage cannot draw under Robolectric (README): the picture Save would capture is stood in for by a red one.
        Intent filtered = new Intent().putExtra("effect_image", picture("filtered.png", 64, red(), red()).getPath()).putExtra("image_filter", filters.filterName);
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, filtered);
        waitUntil(() -> shape.mainImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shape.mainImage.getDrawable()).getBitmap().getPixel(32, 32) == red(), WAIT);
    }

    @Test
    public void aSquarePictureGroundFillsATallPosterInTheEditorAndTheSavedPng() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        // Weekend Sale 50% (5) is a 9:16 design of the category Business Offers; its texts leave the top and bottom edges bare.
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");
        ShadowActivity.IntentForResult asked = tapBar(editor, R.id.backgroundButton);
        BackgroundActivity pictures = openBackgroundGallery(asked);
        answerPick(pictures, picture("ground.png", 64, red(), red()));
        handOn(editor, asked, pictures);
        View canvas = editor.findViewById(R.id.main_rel);
        waitUntil(() -> draw(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 4) == red(), WAIT);

        // The square picture covers the whole canvas, up to its top and bottom edges, on screen and in the saved poster.
        for (Bitmap poster : new Bitmap[]{draw(canvas), savePoster(editor)}) {
            assertRgb(red(), poster.getPixel(poster.getWidth() / 2, 2));
            assertRgb(red(), poster.getPixel(poster.getWidth() / 2, poster.getHeight() - 3));
        }
    }

    /** Starts the Background screen that the editor asked for, and taps its Gallery. */
    private static BackgroundActivity openBackgroundGallery(ShadowActivity.IntentForResult asked) {
        BackgroundActivity pictures = start(asked.intent);
        waitUntil(() -> pictures.getBackgroundModel().getView() != null, WAIT);
        click(inReach(pictures.getBackgroundModel().requireView().findViewById(R.id.rl_background_gallery)));
        return pictures;
    }

    /** Taps the editor's Language, then the language's name in the dialog's list. */
    private static void pickLanguage(EditActivity editor, String language) {
        click(inReach(scrolledTo(editor.findViewById(R.id.languageButton))));
        View languages = shown(editor, "languageDialog").requireView();
        waitUntil(() -> com.alvovan.adbanao.HomeTest.findText(languages, language) != null, WAIT);
        click(inReach(com.alvovan.adbanao.HomeTest.findText(languages, language)));
    }

    /** Waits until picture shows the red picture picked, then fails unless it is drawn whole in it, 48 dp or more each way; returns it. */
    private static android.widget.ImageView showsRedWhole(android.widget.ImageView picture) {
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable && Color.red(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0)) > 200, WAIT);
        android.graphics.RectF drawn = new android.graphics.RectF(picture.getDrawable().getBounds());
        picture.getImageMatrix().mapRect(drawn);
        assertTrue("the picture is drawn " + drawn, new android.graphics.RectF(0, 0, picture.getWidth(), picture.getHeight()).contains(drawn)
                && Math.min(drawn.width(), drawn.height()) >= 48 * picture.getResources().getDisplayMetrics().density);
        return picture;
    }

    /** Taps the entry of the editor's bar (the bar scrolled to it, as a finger would) and returns the screen it asks for. */
    private static ShadowActivity.IntentForResult tapBar(EditActivity editor, int entry) {
        View button = editor.findViewById(entry);
        ((View) button.getParent().getParent()).scrollTo(button.getLeft(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(inReach(button));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // The screen is started here, so it is not one of the screens the app goes on to.
        Intent listed = shadowOf(editor).peekNextStartedActivity();
        if (listed != null && listed.filterEquals(asked.intent)) shadowOf(editor).getNextStartedActivity();
        return asked;
    }

    /** The finished screen's result goes back to the editor, as the system hands it on. */
    private static void handOn(EditActivity editor, ShadowActivity.IntentForResult asked, Activity screen) {
        waitUntil(screen::isFinishing, WAIT);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aPremiumTemplateStopsAtTheUpgradeDialogForAnUnpaidUser() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.logo_design));
        LogoMakerActivity logoMaker = (LogoMakerActivity) next(dashboard, WAIT);
        LogoFragment logos = shown(logoMaker, "CategoryNewFragment");
        waitUntil(() -> indexOf(logos, "203") >= 0, WAIT);

        tapTemplate(logos, indexOf(logos, "203"));

        shown(logos.getChildFragmentManager(), "PremiumDialog");
        assertNull(logos.getChildFragmentManager().findFragmentByTag("UseLogoDialog"));
    }

    static int indexOf(LogoFragment logos, String id) {
        for (int i = 0; i < logos.getTemplates().size(); i++) {
            if (id.equals(logos.getTemplates().get(i).getId())) return i;
        }
        return -1;
    }

    /** Taps the template at position in the fragment's list. */
    static void tapTemplate(LogoFragment logos, int position) {
        RecyclerView list = logos.requireView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        }, WAIT);
        click(((TemplateAdapter.TemplateHolder) holder[0]).getStickerLayer());
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aPickedFileThatIsNoPictureClosesTheBackgroundScreensWaitDialog() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");
        ShadowActivity.IntentForResult asked = tapBar(editor, R.id.backgroundButton);
        BackgroundActivity pictures = openBackgroundGallery(asked);
        File notAPicture = new File(pictures.getCacheDir(), "notes.png");
        java.nio.file.Files.write(notAPicture.toPath(), "not a picture".getBytes());
        answerPick(pictures, notAPicture);
        settle(2_000);
        // No picture comes back, and the wait dialog is gone, so the screen is free for another pick.
        assertFalse(pictures.isFinishing());
        assertNull(pictures.getBackgroundModel().getChildFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    /** A content creator's Background screen offers stock pictures: the one picked (one is asked for) is marked. */
    @Test
    public void theStockPicturePickedForTheBackgroundIsMarked() throws Exception {
        onWifi();
        signInReturningUser("+919800000202"); // a content creator
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");
        ShadowActivity.IntentForResult asked = tapBar(editor, R.id.backgroundButton);
        BackgroundActivity backgrounds = start(asked.intent);
        waitUntil(() -> backgrounds.getBackgroundModel().getView() != null, WAIT);
        click(inReach(backgrounds.getBackgroundModel().requireView().findViewById(R.id.pexelsImageSelect)));
        Activity stock = start(shadowOf(backgrounds).getNextStartedActivityForResult().intent);
        RecyclerView pictures = stock.findViewById(R.id.recyclerView);
        click(inReach(shownRow(pictures, 0, WAIT)));
        waitUntil(() -> holderAt(pictures, 0).itemView.findViewById(R.id.selectedBorder).getBackground() != null, WAIT);
    }

    /** A gallery video whose file can no longer be opened is skipped: the Background screen stays open. */
    @Test
    public void aPickedVideoThatCannotBeOpenedLeavesTheBackgroundScreenOpen() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");
        BackgroundActivity pictures = start(tapBar(editor, R.id.backgroundButton).intent);
        waitUntil(() -> pictures.getBackgroundModel().getView() != null, WAIT);
        click(inReach(pictures.getBackgroundModel().requireView().findViewById(R.id.chooseVideoFromGallery)));
        // The gallery still lists a video whose file has been deleted.
        answerPick(pictures, new File(pictures.getCacheDir(), "deleted.mp4"));
        settle(1_000);
        assertFalse(pictures.isFinishing());
    }

    /** A camera photo that comes back after the Background screen was made anew (the phone turned meanwhile) becomes the ground. */
    @Test
    public void aPhotoTakenWhileTheBackgroundScreenIsMadeAnewBecomesTheGround() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");
        ShadowActivity.IntentForResult asked = tapBar(editor, R.id.backgroundButton);
        shadowOf(editor.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // FileProvider keeps the folders of the first test that used it; each Robolectric test has new ones.
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        org.robolectric.android.controller.ActivityController<BackgroundActivity> screen = org.robolectric.Robolectric.buildActivity(BackgroundActivity.class, asked.intent).setup();
        waitUntil(() -> screen.get().getBackgroundModel().getView() != null, WAIT);
        click(inReach(screen.get().getBackgroundModel().requireView().findViewById(R.id.rl_background_camera)));
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The camera app writes its photo where it is told; meanwhile the phone is turned, so the screen is made anew.
        try (java.io.OutputStream out = screen.get().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            java.nio.file.Files.copy(picture("photo.png", 64, red(), red()).toPath(), out);
        }
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        handOn(editor, asked, screen.get());
        View canvas = editor.findViewById(R.id.main_rel);
        waitUntil(() -> draw(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 4) == red(), WAIT);
    }
}
