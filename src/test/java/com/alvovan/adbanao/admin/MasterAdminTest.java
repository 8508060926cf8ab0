package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BrandDetailsActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.SlideShowMainActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;
import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity;
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity;
import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.slideshow.TemplateSlideShowFragment;
import app.ui.dialog.DialogSlideShowPreview;

/** J35: a master admin manages categories, frames, layouts and WhatsApp stickers. */
public class MasterAdminTest extends AdminTestBase {

    private HomeMenuAdminActivity openAdminHome(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "master_admin");
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.masterAdmin));
        return next(dashboard, HomeMenuAdminActivity.class);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View yes = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        laidOut(yes);
        // "Yes" and "No" read on the dialog's card.
        for (int button : new int[]{android.R.id.button1, android.R.id.button2}) readable((android.widget.TextView) dialog.findViewById(button));
        click(yes);
    }

    private JsonObject item(String collection, String id) {
        for (JsonObject o : backend.store().items(collection)) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void categoryLeadsToItsTemplates() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100001");
        tap(home, home.getString(R.string.create_slide_show));
        CategoryAdminActivity categories = next(home, CategoryAdminActivity.class);

        tap(categories, "Festivals");
        SubCategoryAdminActivity templates = next(categories, SubCategoryAdminActivity.class);
        assertEquals("1", templates.getIntent().getStringExtra("category_id"));

        // The template form: the industry type chosen shows its word, and only that type's industries.
        Spinner industry = templates.findViewById(R.id.industrySpinner);
        industry.setSelection(2);
        settle(300);
        templates.getWindow().getDecorView().requestLayout();
        laidOut(industry);
        settle(300);
        android.widget.TextView word = (android.widget.TextView) industry.getSelectedView();
        assertEquals("Business", word.getText().toString());
        readable(word);
        // A spinner not chosen yet says what it asks for.
        Spinner size = templates.findViewById(R.id.posterSizeSpinner);
        assertEquals("Poster size", readable((android.widget.TextView) size.getSelectedView()).getText().toString());
        fingerSized(size);
        assertTrue(templates.findViewById(R.id.businessIndustryView).isShown());
        assertFalse(templates.findViewById(R.id.personalSelectAllCheckBox).isShown());

        // Create with no sub-category says what is missing.
        choose(size, 1);
        click(templates.findViewById(R.id.createButton));
        assertEquals("Select SubCategory", ShadowToast.getTextOfLatestToast());

        // The form filled, Create opens the slide-show maker with the form's choices.
        choose(templates.findViewById(R.id.subCategorySpinner), 1);
        ((TextInputLayout) templates.findViewById(R.id.templateName)).getEditText().setText("Diwali Lights");
        ((TextInputLayout) templates.findViewById(R.id.captionTextInputLayout)).getEditText().setText("Happy Diwali");
        laidOut(templates.findViewById(R.id.businessIndustryView));
        tap((RecyclerView) templates.findViewById(R.id.businessIndustryRecyclerview), "Restaurant");
        choose(templates.findViewById(R.id.posterLanguageAdapter), 1);
        String ratio = ((String) size.getSelectedItem()).replace("*", ":");
        String language = (String) ((Spinner) templates.findViewById(R.id.posterLanguageAdapter)).getSelectedItem();
        click(templates.findViewById(R.id.createButton));
        SlideShowMainActivity screen = next(templates, SlideShowMainActivity.class);
        TemplateSlideShowFragment maker = (TemplateSlideShowFragment) screen.getSupportFragmentManager().findFragmentByTag("TemplateSlideShow");
        assertEquals("Diwali Lights", maker.requireArguments().getString("template_name"));

        addTwoSlides(screen, maker);
        // A transition, then the maker's save and the admin's preview's Done make the video and store the slide show.
        click(inReach(maker.requireView().findViewById(R.id.addTransition)));
        waitUntil(() -> maker.requireView().findViewById(R.id.recycleView) != null, WAIT);
        tap((RecyclerView) maker.requireView().findViewById(R.id.recycleView), "Gradient");
        click(inReach(maker.requireView().findViewById(R.id.saveTemplate)));
        DialogSlideShowPreview[] preview = new DialogSlideShowPreview[1];
        waitUntil(() -> (preview[0] = (DialogSlideShowPreview) maker.getChildFragmentManager()
                .findFragmentByTag("slide_show_preview_fragment")) != null && preview[0].getView() != null, WAIT);
        assertEquals(2, ((android.widget.LinearLayout) preview[0].requireView().findViewById(R.id.linearSlides)).getChildCount());
        click(preview[0].requireView().findViewById(R.id.textViewDone));
        waitUntil(screen::isFinishing, 120_000);

        List<JsonObject> stored = backend.store().items("templates").stream()
                .filter(t -> t.has("template_name") && "Diwali Lights".equals(t.get("template_name").getAsString())).collect(Collectors.toList());
        assertEquals(1, stored.size());
        JsonObject show = stored.get(0);
        assertEquals("slide_show", show.get("template_type").getAsString());
        assertEquals("1", show.get("category_id").getAsString());
        assertEquals("11", show.get("sub_category_id").getAsString());
        assertEquals("Happy Diwali", show.get("caption").getAsString());
        assertEquals(ratio, show.get("aspect_ratio").getAsString());
        assertEquals("Business", show.get("industry").getAsString());
        assertEquals(language, show.get("language").getAsString());
        assertEquals("3", show.get("transition_id").getAsString());
        assertTrue(show.get("sample_image").getAsString().endsWith(".gif"));
        // The sample has the form's shape: the maker's preview, whose size the video takes, keeps the form's ratio.
        BitmapFactory.Options gif = new BitmapFactory.Options();
        gif.inJustDecodeBounds = true;
        try (InputStream in = new URL(show.get("sample_image").getAsString()).openStream()) {
            BitmapFactory.decodeStream(in, null, gif);
        }
        String[] sides = ratio.split(":");
        assertEquals(Double.parseDouble(sides[0]) / Double.parseDouble(sides[1]), (double) gif.outWidth / gif.outHeight, 0.02);

        // A user finds it among Diwali's templates and opens it as slide shows open: two own photos, then the editor.
        String id = show.get("id").getAsString();
        DashboardActivity user = openDashboardAsReturningUser();
        SubcategoryListActivity diwali = searchedList(user, "diwali", "Diwali", WAIT);
        click(inReach(posterIn(templateRow(diwali, id, WAIT))));
        waitUntil(() -> "Select image for slide show".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (gallery[0] = shadowOf(diwali).getNextStartedActivityForResult()) != null, WAIT);
        android.content.ClipData photos = android.content.ClipData.newRawUri("photos", Uri.fromFile(solidPicture("lamp", 0xFFFFA000)));
        photos.addItem(new android.content.ClipData.Item(Uri.fromFile(solidPicture("sweet", 0xFF8E24AA))));
        // The screens started earlier (the gallery, a permission request, the admin's editors) are not what the photos open.
        while (shadowOf(diwali).getNextStartedActivity() != null) continue;
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(diwali).receiveResult(gallery[0].intent, Activity.RESULT_OK, picked);
        Activity download = next(diwali, WAIT);
        assertTrue(download instanceof DownloadSlideShowTemplateActivity);
        Intent[] editor = new Intent[1];
        waitUntil(() -> (editor[0] = shadowOf(download).getNextStartedActivity()) != null, WAIT);
        assertEquals(EditActivity.class.getName(), editor[0].getComponent().getClassName());
        assertEquals(id, editor[0].<GetTemplatesModel>getParcelableExtra("template").getId());
        assertEquals(2, editor[0].getStringArrayListExtra("image_list").size());
    }

    /** "+" twice: each slide is made in the editor, whose Save hands it back to the maker. */
    private static void addTwoSlides(SlideShowMainActivity screen, TemplateSlideShowFragment maker) throws Exception {
        screen.getWindow().getDecorView().requestLayout(); // at the window's size again, where next() laid it out larger
        settle(100);
        for (String text : new String[]{"Lights", "Sweets"}) {
            int made = maker.templates.size();
            click(inReach(maker.requireView().findViewById(R.id.add_slide_show)));
            designAndSave(screen, text);
            waitUntil(() -> maker.previewImages.size() == made + 1, WAIT);
        }
    }

    /** The admin's slide-show maker, opened from the home menu through a Festivals template form filled in. */
    private SlideShowMainActivity openSlideShowMaker() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100002");
        tap(home, home.getString(R.string.create_slide_show));
        CategoryAdminActivity categories = next(home, CategoryAdminActivity.class);
        tap(categories, "Festivals");
        SubCategoryAdminActivity form = next(categories, SubCategoryAdminActivity.class);
        for (int spinner : new int[]{R.id.posterSizeSpinner, R.id.subCategorySpinner, R.id.posterLanguageAdapter}) choose(form.findViewById(spinner), 1);
        choose(form.findViewById(R.id.industrySpinner), 2);
        click(form.findViewById(R.id.createButton));
        return next(form, SlideShowMainActivity.class);
    }

    /** The back key, pressed on the admin's slide-show maker, closes it as its back arrow does. */
    @Test
    public void backKeyClosesTheSlideShowMaker() throws Exception {
        SlideShowMainActivity maker = openSlideShowMaker();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) maker.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        assertTrue(maker.isFinishing());
    }

    /** A slide's edit button opens that slide in the editor, not the first one. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void slideEditOpensThatSlide() throws Exception {
        SlideShowMainActivity screen = openSlideShowMaker();
        TemplateSlideShowFragment maker = (TemplateSlideShowFragment) screen.getSupportFragmentManager().findFragmentByTag("TemplateSlideShow");
        addTwoSlides(screen, maker);
        RecyclerView slides = maker.requireView().findViewById(R.id.recyclerSliderTemplate);
        laidOut(slides);
        click(slides.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_slider_edit));
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(maker.templates.get(1), opened.<GetTemplatesModel>getParcelableExtra("template"));
    }

    /** An admin's copy of a template is stored at the size chosen on the form and drawn. */
    @Test
    public void adminsCopyIsStoredAtTheSizeChosenOnTheForm() throws Exception {
        onWifi();
        DashboardActivity admin = openDashboard("+919811100006", "master_admin");
        // The admin's copy of the 1:1 Holi template (home search ▸ Holi ▸ copy), made at 1080*1920 on the form, is stored at that size.
        Activity holi = adminsSearch(admin, "holi", "Holi");
        SubCategoryAdminActivity copy = copyForm(holi, shownRow(holi.findViewById(R.id.subIndustryRecylerView), 0, WAIT));
        Spinner size = copy.findViewById(R.id.posterSizeSpinner);
        waitWithClock(() -> "1*1".equals(size.getSelectedItem()), WAIT);
        choose(size, 3);
        assertEquals("1080*1920", size.getSelectedItem());
        chooseBusinessIndustry(copy, "Restaurant");
        click(copy.findViewById(R.id.createButton));
        designAndSave(copy, "Holi Hai");
        JsonObject copied = backend.store().items("templates").stream()
                .filter(t -> t.toString().contains("Holi Hai")).findFirst().get();
        assertEquals("1080:1920", copied.get("aspect_ratio").getAsString());
    }

    /**
     * An admin's copy of Diwali Greetings stores its picture where the admin moved it, and keeps the seed's "Product"
     * text, a brand text the admin's own profile has no value for.
     */
    @Test
    public void adminsCopyStoresItsPictureWhereMoved() throws Exception {
        onWifi();
        DashboardActivity admin = openDashboard("+919811100007", "master_admin");
        SubcategoryListActivity diwali = (SubcategoryListActivity) adminsSearch(admin, "diwali", "Diwali");
        EditActivity editor = copyInEditor(copyForm(diwali, templateRow(diwali, "1", WAIT)));
        android.widget.FrameLayout photos = editor.findViewById(R.id.backgroundItemView);
        waitUntil(() -> photos.getChildCount() == 1, WAIT);
        // The template's picture dragged 50 px to the right.
        View picture = photos.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 70, 20, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 70, 20, 0));
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);

        JsonObject copied = backend.store().items("templates").stream()
                .filter(t -> !"1".equals(t.get("id").getAsString()) && t.toString().contains("Diwali Greetings")).findFirst().get();
        JsonObject photo = copied.getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals(1, copied.getAsJsonArray("images").size());
        assertEquals(50f, photo.get("positionX").getAsFloat() * editor.canvasWidth, 1f);
        assertTrue(photo.get("isBackgroundPhoto").getAsBoolean());
        assertTrue(copied.get("text").toString().contains("\"Product\""));
    }

    /**
     * The admin's copy of Holi Colours holding the brand kit's Logo ("Use current", the admin's own logo): a user whose
     * brand has no logo opens it from Holi's list and saves its PNG, which holds the template's words.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aUserWithNoLogoSavesTheAdminsLogoDesignWithItsOtherLayers() throws Exception {
        onWifi();
        DashboardActivity admin = openDashboard("+919800000201", "master_admin"); // a seeded brand with a logo
        SubcategoryListActivity holi = (SubcategoryListActivity) adminsSearch(admin, "holi", "Holi");
        EditActivity editor = copyInEditor(copyForm(holi, templateRow(holi, "3", WAIT)));
        waitUntil(() -> editor.canvasWidth > 0, WAIT);
        click(editor.findViewById(R.id.brandKitButton));
        tap((RecyclerView) dialog(editor, "BrandKitDialog").findViewById(R.id.rv_bottom_brandKit), "Logo");
        androidx.fragment.app.Fragment kit = editor.getSupportFragmentManager().findFragmentByTag("BrandKitDialog");
        androidx.fragment.app.Fragment[] logo = new androidx.fragment.app.Fragment[1];
        waitUntil(() -> (logo[0] = kit.getChildFragmentManager().findFragmentByTag("BrandkitOptionPreviewDialog")) != null && logo[0].getView() != null, WAIT);
        click(logo[0].requireView().findViewById(R.id.useAnotherButton));
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);
        JsonObject template = backend.store().items("templates").stream()
                .filter(t -> !"3".equals(t.get("id").getAsString()) && t.toString().contains("\"Logo\"")).findFirst().get();

        DashboardActivity user = openDashboardAsReturningUser(); // a new sign-up: no logo
        SubcategoryListActivity list = searchedList(user, "holi", "Holi", WAIT);
        View poster = templateRow(list, template.get("id").getAsString(), WAIT);
        while (shadowOf(list).getNextStartedActivity() != null) continue; // not what the poster opens
        click(inReach(posterIn(poster)));
        EditActivity shown = (EditActivity) next(next(list, WAIT), WAIT);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        waitUntil(() -> { shown.findViewById(R.id.txt_stkr_rel).findViewsWithText(words, "Holi Colours", View.FIND_VIEWS_WITH_TEXT); return !words.isEmpty(); }, WAIT);
        click(inReach(shown.findViewById(R.id.saveButton)));
        click(dialog(shown, "TemplatePreviewDialog").findViewById(R.id.titleTextView)); // Download
        waitUntil(() -> shown.filePath != null && new java.io.File(shown.filePath).length() > 0, WAIT);
        assertTrue("the template's words are on the PNG", inkUnder(BitmapFactory.decodeFile(shown.filePath), shown.findViewById(R.id.main_rel), words.get(0)));
    }

    /**
     * The admin's home search for word, its result found tapped: the sub-category's list. The admin's dashboard is laid
     * out wider than the window, so its search button is not checked for reach (AppTestBase.searchedList checks it).
     */
    private static Activity adminsSearch(DashboardActivity admin, String word, String found) {
        click(admin.getHomeFragment().requireView().findViewById(R.id.searchButton));
        Activity search = next(admin, WAIT);
        settle(300); // the search box's watcher is attached off the main thread
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText(word);
        click(row(search.findViewById(R.id.rv_search), found));
        return next(search, WAIT);
    }

    /** The copy form made for a restaurant and Create tapped: the editor it opens. */
    private static EditActivity copyInEditor(SubCategoryAdminActivity copy) throws Exception {
        chooseBusinessIndustry(copy, "Restaurant");
        click(copy.findViewById(R.id.createButton));
        ShadowActivity.IntentForResult opened = shadowOf(copy).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditActivity.class, opened.intent).setup().get();
    }

    /**
     * The copy icon of a template's row in list: the copy form, once it shows the template's category, has reloaded that
     * category's sub-categories (its loader shown) and shows the template's sub-category.
     */
    private static SubCategoryAdminActivity copyForm(Activity list, View row) {
        click(inReach(row.findViewById(R.id.copyImageView)));
        SubCategoryAdminActivity copy = (SubCategoryAdminActivity) next(list, WAIT);
        Spinner sub = copy.findViewById(R.id.subCategorySpinner), category = copy.findViewById(R.id.categorySpinner);
        waitWithClock(() -> category.getSelectedItemPosition() > 0, WAIT);
        idle(copy);
        waitWithClock(() -> !copy.findViewById(R.id.rl_loader_admin_subcategory).isShown() && sub.getSelectedItemPosition() > 0, WAIT);
        return copy;
    }

    /** A brand's post made on the template form is stored under the brand and its event, and the brand's page lists it for a user. */
    @Test
    public void brandPostIsListedOnTheBrandsPage() throws Exception {
        onWifi();
        HomeMenuAdminActivity home = openAdminHome("+919811100006");
        tap(home, home.getString(R.string.brands));
        Activity posts = next(home, BrandContentAdminActivity.class);
        click(row(posts.findViewById(R.id.recyclerView), "Local Bakery"));
        SubCategoryAdminActivity form = next(posts, SubCategoryAdminActivity.class);
        ((TextInputLayout) form.findViewById(R.id.templateName)).getEditText().setText("Sunday Thali Fest");
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        // The event chosen reads its name and date.
        Spinner event = form.findViewById(R.id.publishEventSpinner);
        choose(event, 1);
        idle(form);
        assertTrue(((android.widget.TextView) event.getSelectedView()).getText().toString().startsWith("Diwali ("));
        chooseBusinessIndustry(form, "Restaurant");
        tap((RecyclerView) form.findViewById(R.id.languageRecyclerView), "English");
        click(form.findViewById(R.id.createButton));
        designAndSave(form, "Thali Rs 199");
        JsonObject post = backend.store().items("templates").stream()
                .filter(t -> t.toString().contains("Sunday Thali Fest")).findFirst().get();
        assertEquals("1", post.get("brand_id").getAsString());
        assertEquals("1", post.get("event_id").getAsString());
        assertEquals("Weekend sale", post.get("caption").getAsString());

        DashboardActivity user = openDashboard("+919811100016");
        openDrawer(user);
        click(user.findViewById(R.id.brandView));
        Activity brands = next(user, WAIT);
        // the brands' page holds its list once the brand categories have arrived
        waitUntil(() -> brands.findViewById(R.id.recycler_brands) != null, WAIT);
        click(row(brands.findViewById(R.id.recycler_brands), "Local Bakery"));
        // the user's business is a restaurant, as the post's
        Activity page = next(brands, BrandDetailsActivity.class);
        listOf(page, R.id.recycler_posts, 1);
    }

    /** "Both" with every personal industry ticked: the personal half opens in the editor for all personal industries. */
    @Test
    public void personalHalfOfBothKeepsItsSelectAll() throws Exception {
        onWifi();
        HomeMenuAdminActivity home = openAdminHome("+919811100009");
        tap(home, home.getString(R.string.brands));
        Activity posts = next(home, BrandContentAdminActivity.class);
        click(row(posts.findViewById(R.id.recyclerView), "Local Bakery"));
        SubCategoryAdminActivity form = next(posts, SubCategoryAdminActivity.class);
        ((TextInputLayout) form.findViewById(R.id.templateName)).getEditText().setText("Festive Combo");
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        choose(form.findViewById(R.id.industrySpinner), 3);
        laidOut(form.findViewById(R.id.personalSelectAllCheckBox));
        click(form.findViewById(R.id.personalSelectAllCheckBox));
        tap((RecyclerView) form.findViewById(R.id.languageRecyclerView), "English");
        click(form.findViewById(R.id.createButton));
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Politician", opened.intent.getStringExtra("industry"));
        assertTrue(opened.intent.getBooleanExtra("all_industry_selected", false));
    }

    /**
     * Opens the admin screen of a menu entry, taps a button of the row showing rowText and confirms;
     * waits until the backend has stored the change, then until the list no longer shows the row.
     */
    private Activity confirmRowAction(String mobileNumber, int menuEntry, Class<? extends Activity> screenType,
            String rowText, int button, BooleanSupplier stored) throws Exception {
        HomeMenuAdminActivity home = openAdminHome(mobileNumber);
        tap(home, home.getString(menuEntry));
        Activity screen = next(home, screenType);
        waitForText(screen, rowText);

        click(screen.findViewById(button));
        confirm();

        waitUntil(stored, WAIT);
        waitUntil(() -> !texts(screen).contains(rowText), WAIT);
        return screen;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void frameStatusChangeIsStoredAndLeavesTheActiveList() throws Exception {
        confirmRowAction("+919811100002", R.string.frame, FrameContentAdminActivity.class, "activate",
                R.id.deleteImageButton, () -> "Deactivate".equals(item("frames", "401").get("status").getAsString()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void deletedLayoutIsRemovedFromStoreAndList() throws Exception {
        Activity screen = confirmRowAction("+919811100003", R.string.layout, LayoutAdminActivity.class, "Layout Name :  Product Ads",
                R.id.editImageButton, () -> item("layouts", "501") == null);
        assertTrue(backend.store().items("layouts").isEmpty());

        // A new layout of the type Product Ads is listed under it, for the admin and in a creator's layout picker.
        click(screen.findViewById(R.id.addLayoutButton));
        View choice = dialog(screen, "IndustryTypeDialog");
        choose(choice.findViewById(R.id.industryTypeSpinner), 1);
        choose(choice.findViewById(R.id.posterSizeSpinner), 1);
        assertEquals("Product Ads", ((Spinner) choice.findViewById(R.id.industryTypeSpinner)).getSelectedItem());
        click(choice.findViewById(R.id.goToEditActivity));
        designAndSave(screen, "Big Sale");
        waitForText(screen, "Layout Name :  Product Ads");
        assertEquals(1, backend.store().items("layouts").size());

        DashboardActivity creator = openDashboard("+919811100013", "partner");
        openDrawer(creator);
        click(creator.findViewById(R.id.contentCreator));
        HomeMenuContentCreatorActivity home = next(creator, HomeMenuContentCreatorActivity.class);
        tap(home, home.getString(R.string.create_template));
        Activity form = next(home, PartnerCcTemplatePrerequisiteActivity.class);
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        click(form.findViewById(R.id.checkLayout));
        AdminSelectLayoutActivity picker = next(form, AdminSelectLayoutActivity.class);
        RecyclerView layouts = picker.findViewById(R.id.recycler_layout);
        row(layouts, "Date- ");
        assertEquals(1, layouts.getAdapter().getItemCount());
    }

    /** The admin's list on screen, waited for until it holds count rows. */
    private static RecyclerView listOf(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, WAIT);
        return list;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newBusinessFrameIsStoredAndListed() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100004");
        tap(home, home.getString(R.string.frame));
        FrameContentAdminActivity screen = next(home, FrameContentAdminActivity.class);

        click(screen.findViewById(R.id.addFrameButton));
        View choice = dialog(screen, "IndustryTypeDialog");
        // The admin goes on once the dialog shows what it loads: poster sizes, and parties (put in 500 ms after they arrive).
        Spinner sizes = choice.findViewById(R.id.posterSizeSpinner), party = choice.findViewById(R.id.spinnerParty);
        waitWithClock(() -> sizes.getCount() > 1 && party.getCount() > 1, WAIT);
        ((Spinner) choice.findViewById(R.id.industryTypeSpinner)).setSelection(2);
        waitUntil(() -> choice.findViewById(R.id.businessIndustryView).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, party.getVisibility());
        // Only the chosen type's chips are shown.
        RecyclerView chips = choice.findViewById(R.id.businessIndustryRecyclerview);
        assertTrue(chips.isShown());
        assertFalse(choice.findViewById(R.id.personalIndustryRecyclerview).isShown());
        waitWithClock(() -> com.alvovan.adbanao.HomeTest.findText(chips, "Clothing Store") != null, WAIT);
        laidOut(choice.findViewById(R.id.businessIndustryView));
        readable(com.alvovan.adbanao.HomeTest.findText(chips, "Clothing Store"));
        tap(chips, "Clothing Store");
        click(choice.findViewById(R.id.goToEditActivity));
        designAndSave(screen, "Shop Now");

        JsonObject frame = backend.store().items("frames").stream()
                .filter(f -> f.has("text") && f.toString().contains("Shop Now")).findFirst().get();
        assertEquals("Business", frame.get("industry").getAsString());
        assertEquals("[\"2\"]", frame.get("sub_industry_type").toString());
        assertTrue(frame.get("sample_image").getAsString().contains("/files/"));
        // No poster size was chosen: the frame keeps the screen's square size, shown on its row.
        waitForText(screen, "2400:2400");
    }

    @Test
    public void newWhatsappStickerIsStoredInItsCategoryAndListed() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100005");
        tap(home, home.getString(R.string.whatsapp_sticker));
        AdminWhatsappStickerActivity screen = next(home, AdminWhatsappStickerActivity.class);
        int before = backend.store().items("whatsapp_stickers").size();
        List<String> earlier = backend.store().items("whatsapp_stickers").stream()
                .filter(s -> "1".equals(s.get("sub_category_id").getAsString())).map(s -> s.get("id").getAsString())
                .collect(Collectors.toList());
        listOf(screen, R.id.activatedWpsRecyclver, before);

        click(screen.findViewById(R.id.addWappStickerButton));
        RecyclerView categories = dialog(screen, "IndustryTypeDialog").findViewById(R.id.recyclerWpsCastegory);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1, WAIT);
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 1000);
        click(categories.findViewHolderForAdapterPosition(0).itemView);
        designAndSave(screen, "Good night");

        JsonObject sticker = backend.store().items("whatsapp_stickers").get(before);
        assertEquals("1", sticker.get("sub_category_id").getAsString());
        assertTrue(sticker.get("sample_image").getAsString().contains("/files/"));
        listOf(screen, R.id.activatedWpsRecyclver, before + 1);

        // A user's sticker pack of that category still lists the earlier stickers, and the new one.
        DashboardActivity user = openDashboard("+919811100015");
        openDrawer(user);
        click(user.findViewById(R.id.whatsappSticker));
        Activity packs = next(user, WAIT);
        click(row((RecyclerView) packs.findViewById(R.id.recyclerWhatsappStickers), (earlier.size() + 1) + " Stickers"));
        WhatsappStickerAllActivity pack = next(packs, WhatsappStickerAllActivity.class);
        waitUntil(() -> pack.templates.size() == earlier.size() + 1, WAIT);
        List<String> listed = pack.templates.stream().map(SortTemplateModel::getId).collect(Collectors.toList());
        assertTrue(listed.containsAll(earlier));
        assertTrue(listed.contains(sticker.get("id").getAsString()));
        // The new sticker, as the pack serves it, holds neither the selection box's pale blue nor its yellow corner square.
        String served = pack.templates.stream().filter(t -> t.getId().equals(sticker.get("id").getAsString()))
                .findFirst().get().getSampleImage();
        Bitmap image;
        try (InputStream in = new URL(served).openStream()) {
            image = BitmapFactory.decodeStream(in);
        }
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertFalse(Arrays.stream(pixels).anyMatch(p -> p == 0xFFA8C5E5 || p == 0xFFE9D650));
    }

    /**
     * An admin's text on the Visiting card's front, saved in the product's editor (its picture the ground), is the
     * product's front design: a user's shop shows it, its words whole, on the product's carousel.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void adminsProductDesignShowsInTheShop() throws Exception {
        onWifi();
        HomeMenuAdminActivity home = openAdminHome("+919811100008");
        tap(home, home.getString(R.string.print_media));
        AdminMerchandiseProductActivity products = next(home, AdminMerchandiseProductActivity.class);
        click(row(products.findViewById(R.id.recyclerAdminProducts), "Visiting card").findViewById(R.id.txtFrontButton));
        ShadowActivity.IntentForResult opened = shadowOf(products).getNextStartedActivityForResult();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, opened.intent).setup().get();
        // The editor's ground shows the product's front picture (of one colour).
        Bitmap picture;
        try (InputStream in = new URL(((app.merchandise.model.MerchandiseListModel) opened.intent.getParcelableExtra("product")).frontImage).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        }
        android.widget.ImageView ground = editor.findViewById(R.id.backgroundImageView);
        waitUntil(() -> editor.canvasWidth > 0 && ground.getDrawable() != null, WAIT);
        Bitmap shown = Bitmap.createBitmap(ground.getWidth(), ground.getHeight(), Bitmap.Config.ARGB_8888);
        ground.draw(new android.graphics.Canvas(shown));
        assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), shown.getPixel(ground.getWidth() / 2, ground.getHeight() / 2));
        click(editor.findViewById(R.id.addTextButton));
        View typing = dialog(editor, "AddTextDialog");
        ((android.widget.EditText) typing.findViewById(R.id.editText)).setText("Call 98111 00008");
        click(typing.findViewById(R.id.doneButton));
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);
        shadowOf(products).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        DashboardActivity user = openDashboardAsReturningUser();
        openDrawer(user);
        click(user.findViewById(R.id.llUserPrintMedia));
        Activity shop = next(user, WAIT);
        click(row(shop.findViewById(R.id.recyclerShopProduct), "Visiting card"));
        MerchandiseDetailsActivity details = (MerchandiseDetailsActivity) next(shop, WAIT);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        waitUntil(() -> { idle(details); details.findViewById(R.id.carouselMerchandise).findViewsWithText(words, "Call 98111 00008", View.FIND_VIEWS_WITH_TEXT); return !words.isEmpty(); }, WAIT);
        assertTrue(words.get(0).getParent() instanceof app.sticker.AutofitTextView);
        // Drawn, the carousel's text has all three words on lines its box shows: none wraps below it.
        android.widget.TextView text = (android.widget.TextView) words.get(0);
        View carousel = details.findViewById(R.id.carouselMerchandise);
        waitWithClock(() -> text.getHeight() > 0, WAIT);
        carousel.draw(new android.graphics.Canvas(Bitmap.createBitmap(carousel.getWidth(), carousel.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue("the carousel shows \"Call 98111 00008\" whole", text.getLayout().getHeight()
                <= text.getHeight() - text.getExtendedPaddingTop() - text.getExtendedPaddingBottom());
    }

    /** The brands' posts screen opened offline says so and leaves no loader spinning. */
    @Test
    public void brandPostsOpenedOfflineHideTheLoader() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100010");
        // The phone goes offline before Brands is tapped.
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(home, home.getString(R.string.brands));
        Activity posts = next(home, BrandContentAdminActivity.class);
        assertEquals("the loader spins on", View.GONE, posts.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void stickerCategoriesStayListedWhenTheUserComesBackToTheApp() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100010");
        tap(home, home.getString(R.string.whatsapp_sticker));
        AdminWhatsappStickerActivity screen = next(home, AdminWhatsappStickerActivity.class);
        listOf(screen, R.id.activatedWpsRecyclver, backend.store().items("whatsapp_stickers").size());
        click(screen.findViewById(R.id.addWappStickerButton));
        RecyclerView categories = dialog(screen, "IndustryTypeDialog").findViewById(R.id.recyclerWpsCastegory);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1, WAIT);

        // The user leaves the app with the dialog open, and comes back to it.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnRestart(screen);
        system.callActivityOnStart(screen);
        system.callActivityOnResume(screen);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, categories.getAdapter().getItemCount());
    }
}
