package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.content_creator.activites.DateWiseEarningActivity;
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;
import com.alvovan.adbanao.content_creator.activites.SettlementActivity;
import com.alvovan.adbanao.content_creator.activites.TrendsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.sticker.StickerView;

/** J36: a partner content creator makes templates and follows earnings, settlements, trends and guidelines. */
public class ContentCreatorTest extends AdminTestBase {
    /** The creator whose earnings and settlements the backend's seed data holds. */
    private static final String SEED_CREATOR = "+919822200001";

    private HomeMenuContentCreatorActivity openCreatorHome(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "partner");
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.contentCreator));
        return next(dashboard, HomeMenuContentCreatorActivity.class);
    }

    /** The rest of the template form: Business (Clothing Store), English and the first designer; then Create template. */
    private static void createForClothingStoreInEnglish(PartnerCcTemplatePrerequisiteActivity form) {
        chooseBusinessIndustry(form, "Clothing Store");
        // Business chosen: the personal chips (Politician) are not shown.
        assertFalse(texts(form).contains("Politician"));
        tap((RecyclerView) form.findViewById(R.id.languageRecyclerView), "English");
        choose(form.findViewById(R.id.desinerSpinner), 1);
        click(form.findViewById(R.id.createButton));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void templateMadeFromTheCreatorsScreenIsPendingWithItsCreator() throws Exception {
        onWifi();
        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200004");
        tap(home, home.getString(R.string.create_template));
        PartnerCcTemplatePrerequisiteActivity form = next(home, PartnerCcTemplatePrerequisiteActivity.class);
        ((TextInputLayout) form.findViewById(R.id.templateName)).getEditText().setText("Pongal Thali Rs 199");
        ((TextInputLayout) form.findViewById(R.id.captionTextInputLayout)).getEditText().setText("Festive thali offer");
        // the sub-category is found by a typed word
        click(form.findViewById(R.id.selectSubCategoryButton));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        SearchSubCategoryCCActivity search = start(asked.intent);
        settle(300); // the search box's watcher is attached off the main thread
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("Holi");
        click(row(search.findViewById(R.id.rv_search), "Holi"));
        shadowOf(form).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        // a Business chip reads on its ground, brought into the window
        choose(form.findViewById(R.id.industrySpinner), 2);
        laidOut(form.findViewById(R.id.businessIndustryView));
        android.widget.TextView chip = com.alvovan.adbanao.HomeTest.findText(form.findViewById(R.id.businessIndustryRecyclerview), "Clothing Store");
        chip.requestRectangleOnScreen(new android.graphics.Rect(0, 0, chip.getWidth(), chip.getHeight()), true);
        readable(chip);
        createForClothingStoreInEnglish(form);
        designAndSave(form, "Fresh Deals");
        waitUntil(form::isFinishing, WAIT);

        JsonObject template = backend.store().items("templates").stream()
                .filter(t -> t.has("text") && t.toString().contains("Fresh Deals")).findFirst().get();
        assertEquals(backend.store().user("user-919822200004").get("user_id").getAsString(), template.get("partner_cc_id").getAsString());
        assertEquals("Studio One", template.get("designer_name").getAsString());
        assertEquals("Festive thali offer", template.get("caption").getAsString());
        assertEquals("1", template.get("category_id").getAsString());
        assertEquals("12", template.get("sub_category_id").getAsString());

        tap(home, home.getString(R.string.pending_template));
        PartnerCCApprovedTemplateActivity pending = next(home, PartnerCCApprovedTemplateActivity.class);
        waitUntil(() -> pending.getTemplates().stream().anyMatch(t -> t.getId().equals(template.get("id").getAsString())), WAIT);
        waitForText(pending, "Pongal Thali Rs 199");
    }

    @Test
    public void layoutPickedOnTheFormOpensInTheEditor() throws Exception {
        onWifi();
        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200005");
        tap(home, home.getString(R.string.create_template));
        PartnerCcTemplatePrerequisiteActivity form = next(home, PartnerCcTemplatePrerequisiteActivity.class);
        ((TextInputLayout) form.findViewById(R.id.templateName)).getEditText().setText("Product of the week");
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        // The layout box opens the picker, which lists the layouts of its first category; a tap on one picks it.
        click(form.findViewById(R.id.checkLayout));
        AdminSelectLayoutActivity picker = next(form, AdminSelectLayoutActivity.class);
        click(row(picker.findViewById(R.id.recycler_layout), "Date- "));
        waitUntil(picker::isFinishing, WAIT);

        createForClothingStoreInEnglish(form);
        // Asked for new words for the layout, the creator goes on without: the layout opens as it is.
        click(dialog(form, "NewContentInputDialog").findViewById(R.id.cancelButton));
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, opened.intent).setup().get();
        waitForText(editor, "Your product here");

        // Saved, the template on the layout is the creator's new one from the form: it waits in Pending under the form's name.
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);
        shadowOf(form).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(form::isFinishing, WAIT);
        tap(home, home.getString(R.string.pending_template));
        waitForText(next(home, PartnerCCApprovedTemplateActivity.class), "Product of the week");
    }

    /**
     * A creator's new template holding a gallery picture, a sticker of the sheet and a text is stored with both pictures
     * where they were drawn, the picture by the URL it was uploaded to; a user who opens it from its sub-category's list
     * gets the picture there on the canvas.
     */
    @Test
    public void picturesOfANewTemplateAreStoredWhereDrawnAndShownToItsUsers() throws Exception {
        onWifi();
        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200007");
        tap(home, home.getString(R.string.create_template));
        PartnerCcTemplatePrerequisiteActivity form = next(home, PartnerCcTemplatePrerequisiteActivity.class);
        ((TextInputLayout) form.findViewById(R.id.templateName)).getEditText().setText("Gujiya Holi Box");
        click(form.findViewById(R.id.selectSubCategoryButton));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        SearchSubCategoryCCActivity search = start(asked.intent);
        settle(300); // the search box's watcher is attached off the main thread
        ((EditText) search.findViewById(R.id.et_search)).setText("Holi");
        click(row(search.findViewById(R.id.rv_search), "Holi"));
        shadowOf(form).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        choose(form.findViewById(R.id.posterSizeSpinner), 1);
        createForClothingStoreInEnglish(form);

        // In the editor: a picture from the gallery (the sticker sheet's Gallery), the sheet's first sticker and a text.
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, opened.intent).setup().get();
        waitUntil(() -> editor.canvasWidth > 0, WAIT);
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        click(editor.findViewById(R.id.addButton));
        click(dialog(editor, "StickerBottomDialog").findViewById(R.id.gallerySticker));
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(solidPicture("gujiya", 0xFFFFA000))));
        waitUntil(() -> layers.getChildCount() == 1, WAIT);
        settle(300); // the sheet closes
        click(editor.findViewById(R.id.addButton));
        click(shownRow(dialog(editor, "StickerBottomDialog").findViewById(R.id.recyclerStickerList), 0, WAIT));
        waitUntil(() -> layers.getChildCount() == 2, WAIT);
        click(editor.findViewById(R.id.backgroundButton));
        ShadowActivity.IntentForResult asked2 = shadowOf(editor).getNextStartedActivityForResult();
        BackgroundActivity backgrounds = start(asked2.intent);
        waitUntil(() -> backgrounds.getBackgroundModel().getView() != null, WAIT);
        click(shownRow(backgrounds.getBackgroundModel().requireView().findViewById(R.id.rv_background_color), 1, WAIT));
        shadowOf(editor).receiveResult(asked2.intent, shadowOf(backgrounds).getResultCode(), shadowOf(backgrounds).getResultIntent());
        click(editor.findViewById(R.id.addTextButton));
        View typing = dialog(editor, "AddTextDialog");
        ((EditText) typing.findViewById(R.id.editText)).setText("Gujiya Box");
        click(typing.findViewById(R.id.doneButton));
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);
        shadowOf(form).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(form::isFinishing, WAIT);

        JsonObject template = backend.store().items("templates").stream()
                .filter(t -> t.toString().contains("Gujiya Box")).findFirst().get();
        JsonArray images = template.getAsJsonArray("images");
        assertEquals("color", template.get("background_type").getAsString());
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            assertEquals(layers.getChildAt(i).getX() / editor.canvasWidth, image.get("positionX").getAsFloat(), 0.001f);
            assertEquals(layers.getChildAt(i).getY() / editor.canvasHeight, image.get("positionY").getAsFloat(), 0.001f);
        }
        String url = images.get(0).getAsJsonObject().get("image_url").getAsString();
        byte[] uploaded = backend.store().file(url.substring(url.indexOf("files/") + "files/".length()));
        assertEquals(0xFFFFA000, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getPixel(0, 0));

        // A user opens it from Holi's list: the picture is on the canvas where it was stored.
        String id = template.get("id").getAsString();
        DashboardActivity user = openDashboardAsReturningUser();
        SubcategoryListActivity holi = searchedList(user, "holi", "Holi", WAIT);
        View poster = templateRow(holi, id, WAIT);
        // The screens started earlier (the gallery, a permission request) are not what the poster opens.
        while (shadowOf(holi).getNextStartedActivity() != null) continue;
        click(inReach(posterIn(poster)));
        EditActivity shown = (EditActivity) next(next(holi, WAIT), WAIT);
        FrameLayout drawn = shown.findViewById(R.id.txt_stkr_rel);
        waitUntil(() -> drawn.getChildCount() > 0 && drawn.getChildAt(0) instanceof StickerView, WAIT);
        StickerView picture = (StickerView) drawn.getChildAt(0);
        assertEquals(template.get("background_color").getAsInt(), ((ColorDrawable) shown.findViewById(R.id.main_rel).getBackground()).getColor());
        assertEquals(images.get(0).getAsJsonObject().get("positionX").getAsFloat() * shown.canvasWidth, picture.getX(), 1f);
        assertEquals(images.get(0).getAsJsonObject().get("positionY").getAsFloat() * shown.canvasHeight, picture.getY(), 1f);
        waitUntil(() -> picture.mainImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.mainImage.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFFFA000, WAIT);
    }

    @Test
    public void settlementReportListsStoredEarnings() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome(SEED_CREATOR);
        tap(home, home.getString(R.string.settlement));
        SettlementActivity settlements = next(home, SettlementActivity.class);

        waitForText(settlements, "Diwali Offer");
        waitForText(settlements, "\u20b9 1,250.00");
    }

    @Test
    public void posterWiseEarningsListStoredEarnings() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome(SEED_CREATOR);
        tap(home, home.getString(R.string.poster_wise_earning));
        PosterWiseEarningActivity earnings = next(home, PosterWiseEarningActivity.class);

        waitForText(earnings, "Diwali Offer");
        waitForText(earnings, "\u20b9 42.50");
    }

    /** Day wise earning lists one row a day of the range the creator picks: its date and the sum earned on it. */
    @Test
    public void dayWiseEarningShowsEachDaysTotal() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome(SEED_CREATOR);
        tap(home, home.getString(R.string.day_wise_earning));
        DateWiseEarningActivity earnings = next(home, DateWiseEarningActivity.class);
        // the filter in the bar opens the range; the creator starts it in January 2024, when the seed earnings were made
        // laid out at the window's size first (next laid it out larger): a layout that comes mid-slide sends the drawer
        // to where the larger layout had its end
        earnings.getWindow().getDecorView().requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(earnings).clickMenuItem(R.id.filter_batch);
        slidIn(earnings.findViewById(R.id.drawer), "The filter");
        click(earnings.findViewById(R.id.fromDateRelativeLayout));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, 1);
        settle(100); // the picker is laid out
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        settle(100);
        assertEquals("2024-01-01", ((TextView) earnings.findViewById(R.id.fromDate)).getText().toString());
        click(earnings.findViewById(R.id.apply_filter_Button));

        View day = row(earnings.findViewById(R.id.recyclerView), "\u20b9 55.00");
        assertEquals("01 Feb 2024", ((TextView) day.findViewById(R.id.dateTextView)).getText().toString());
    }

    @Test
    public void trendsAndGuidelinesShowWhatTheBackendHolds() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200003");
        tap(home, home.getString(R.string.trends));
        TrendsActivity trends = next(home, TrendsActivity.class);
        waitForText(trends, "Diwali");

        tap(home, home.getString(R.string.creator_guideline));
        GuidelineTitleListActivity guidelines = next(home, GuidelineTitleListActivity.class);
        waitForText(guidelines, "Keep text readable");
    }

    @Test
    public void aGuidelineWithOneImageShowsOnePageOfIt() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200003");
        tap(home, home.getString(R.string.creator_guideline));
        GuidelineTitleListActivity guidelines = next(home, GuidelineTitleListActivity.class);
        View guideline = row(guidelines.findViewById(R.id.recyclerView), "Keep text readable");
        assertEquals(1, ((you.thiago.carouselview.CarouselView) guideline.findViewById(R.id.carouselGuideline)).getPageCount());
    }

    /** Poster wise earning opened offline says so and leaves no loader spinning. */
    @Test
    public void posterWiseEarningOpenedOfflineHidesTheLoader() throws Exception {
        HomeMenuContentCreatorActivity home = openCreatorHome(SEED_CREATOR);
        // The phone goes offline before Poster wise earning is tapped.
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(home, home.getString(R.string.poster_wise_earning));
        PosterWiseEarningActivity earnings = next(home, PosterWiseEarningActivity.class);
        assertEquals("the loader spins on", View.GONE, earnings.findViewById(R.id.loader).getVisibility());
    }

    /** The AI image maker's Continue, after the one picked picture is deleted again, asks for images instead of opening the editor. */
    @Test
    public void aiImageWithItsPictureDeletedAsksForImages() throws Exception {
        onWifi();
        HomeMenuContentCreatorActivity home = openCreatorHome("+919800000202");
        tap(home, home.getString(R.string.ai_image));
        AiImageMakerActivity maker = next(home, AiImageMakerActivity.class);
        ShadowActivity.IntentForResult asked = shadowOf(maker).getNextStartedActivityForResult();
        SearchSubCategoryCCActivity search = start(asked.intent);
        settle(300); // the search box's watcher is attached off the main thread
        ((EditText) search.findViewById(R.id.et_search)).setText("Restaurant");
        click(row(search.findViewById(R.id.rv_search), "Restaurant Specials"));
        shadowOf(maker).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AdminSelectLayoutActivity layouts = next(maker, AdminSelectLayoutActivity.class);
        click(row(layouts.findViewById(R.id.recycler_layout), "Date- "));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the tag line dialog opens 600 ms later
        tap((RecyclerView) dialog(maker, "tagline").findViewById(R.id.recyclerView), "Today's special: chef's thali");
        // The layout's one picture is picked from the stock photos, then deleted on the maker.
        click(maker.findViewById(R.id.imageSelectTitleView));
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        ImageGeneratorActivity stock = start(pick.intent);
        click(shownRow(stock.findViewById(R.id.recyclerView), 0, WAIT));
        click(stock.findViewById(R.id.continueButton));
        shadowOf(maker).receiveResult(pick.intent, shadowOf(stock).getResultCode(), shadowOf(stock).getResultIntent());
        click(shownRow(maker.findViewById(R.id.selectedRecyclerView), 0, WAIT).findViewById(R.id.deleteButton));
        click(dialog(maker, "commonDialog").findViewById(R.id.rl_common_dialog_yes));
        click(maker.findViewById(R.id.continueButton));
        assertEquals("Select images", ShadowToast.getTextOfLatestToast());
    }
}
