package com.alvovan.adbanao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.learn.detail.LearnImageFragment;
import app.learn.detail.LearnPlayerFragment;
import app.listeners.StatusImageFragment;
import app.sticker.AutofitTextView;
import app.ui.CategoriesBrandsFragment3;
import app.ui.CategoriesBrandsFragment4;
import app.ui.PositionDialog;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BrandDetailsActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.activities.MessageTemplateTabActivity;
import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.alvovan.adbanao.feed.CreateFeedActivity;
import com.alvovan.adbanao.learn.LearnDetailsActivity;
import com.alvovan.adbanao.status.StatusDetailsActivity;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.canhub.cropper.CropImage;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * One test per job of the social area, each started from the dashboard as a returning user and run
 * against the stand-in backend.
 */
public class SocialJobsTest extends AppTestBase {
    /** The backend's user id of the returning user that openDashboardAsReturningUser signs in. */
    static final String UID = "user-919800000001";
    /**
     * A shop of the seed users (stubs/server/data/users.json) with its logo in its brand info: a business
     * opens a wish only with one (NewHomeFragment.openStoryView).
     */
    static final String SHOP = "user-919800000007";

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void customerIsStoredForTheirWishes() throws Exception {
        String[] today = new SimpleDateFormat("dd/MM", Locale.US).format(new Date()).split("/");

        signInReturningUser("+919800000007");
        backend.store().setUserPlan(SHOP, "monthly_unlimited", "2099-12-31", 10);
        onWifi();
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), 20_000);
        BirthdaySettingActivity settings = wishSettings(dashboard);
        // The screen opens on its bar and its labelled rows.
        inReach(settings.findViewById(R.id.imgBack));
        for (int words : new int[]{R.string.change_birthday_template, R.string.edit_birthday_caption}) {
            inReach(readable(com.alvovan.adbanao.HomeTest.findText(settings.getWindow().getDecorView(), settings.getString(words))));
        }

        View view = customerForm(settings);
        // The form reads from top to bottom, each control scrolled into reach: close, name, number, the dates, photo, Save.
        int above = -1;
        for (int id : new int[]{R.id.imgClosePopup, R.id.tiName, R.id.et_countryCode, R.id.tieWhatsappNumber, R.id.tieBirthDate,
                R.id.tieBirthMonth, R.id.tieAnniDate, R.id.tieAnniMonth, R.id.relativeProfilePhoto, R.id.btnSubmit}) {
            View control = scrolledTo(view.findViewById(id));
            inReach(control);
            int top = placeOn(((ViewGroup) view).getChildAt(0), control).top;
            assertTrue(top > above);
            above = top;
        }
        assertFalse(view.findViewById(R.id.numberLoader).isShown());
        // The country code opens the country list, where United States (a one-digit code) is searched and tapped.
        click(view.findViewById(R.id.et_countryCode));
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        Activity countries = start(asked.intent);
        ((EditText) countries.findViewById(R.id.et_searchCountry)).setText("United States");
        tap(countries.findViewById(R.id.rv_country), "United States");
        shadowOf(settings).receiveResult(asked.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+1", ((EditText) view.findViewById(R.id.et_countryCode)).getText().toString());
        // The number comes first: it is looked up (a known customer fills the form), then the rest is typed.
        ((EditText) view.findViewById(R.id.tieWhatsappNumber)).setText("9812345678");
        waitUntil(() -> view.findViewById(R.id.numberLoader).getVisibility() == View.GONE, 10_000);
        ((EditText) view.findViewById(R.id.tiName)).setText("Asha");
        ((EditText) view.findViewById(R.id.tieBirthDate)).setText(today[0]);
        ((EditText) view.findViewById(R.id.tieBirthMonth)).setText(today[1]);
        click(view.findViewById(R.id.btnSubmit));

        waitUntil(() -> !customersOf(SHOP).isEmpty(), 10_000);
        JsonObject customer = customersOf(SHOP).get(0);
        assertEquals("Asha", customer.get("name").getAsString());
        assertEquals(today[0] + "/" + today[1], customer.get("dob").getAsString());
        assertEquals("19812345678", customer.get("contact_number").getAsString());

        // The save refreshes the home tab, whose birthday row now holds the customer; tapped, it opens
        // their wish: the chosen template with their name on its text layer.
        Activity story = wishOf(dashboard, "Asha");

        // Downloaded, the wish holds the greeting and their name in its pixels.
        click(story.findViewById(R.id.downloadButton));
        waitUntil(() -> story.getString(R.string.image_save_to_gallery)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10_000);
        File[] saved = story.getCacheDir().listFiles((d, n) -> n.endsWith("_C_adbanao.png"));
        android.graphics.Bitmap png = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
        ViewGroup layers = story.findViewById(R.id.txt_stkr_rel);
        for (String text : new String[]{"Happy Birthday", "Asha"}) {
            View layer = null;
            for (int i = 0; i < layers.getChildCount(); i++) {
                View child = layers.getChildAt(i);
                if (child instanceof AutofitTextView && text.equals(String.valueOf(((AutofitTextView) child).getText()))) layer = child;
            }
            assertTrue(text, inkUnder(png, story.findViewById(R.id.main_rel), layer));
        }
    }

    /** A wish shared on a phone with WhatsApp Business but no WhatsApp still goes to the customer's chat with the wish caption. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void wishSharedWithOnlyWhatsappBusinessGoesToTheCustomersChat() throws Exception {
        String[] today = new SimpleDateFormat("dd/MM", Locale.US).format(new Date()).split("/");
        // Another seed shop with its logo, so the customers of the other wish tests stay apart.
        String shop = "user-919800000107";
        signInReturningUser("+919800000107");
        backend.store().setUserPlan(shop, "monthly_unlimited", "2099-12-31", 10);
        onWifi();
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), 20_000);
        BirthdaySettingActivity settings = wishSettings(dashboard);
        String caption = ((android.widget.TextView) settings.findViewById(R.id.txtBdayActualCaption)).getText().toString();
        View form = customerForm(settings);
        ((EditText) form.findViewById(R.id.tieWhatsappNumber)).setText("9834567890");
        waitUntil(() -> form.findViewById(R.id.numberLoader).getVisibility() == View.GONE, 10_000);
        ((EditText) form.findViewById(R.id.tiName)).setText("Meera");
        ((EditText) form.findViewById(R.id.tieBirthDate)).setText(today[0]);
        ((EditText) form.findViewById(R.id.tieBirthMonth)).setText(today[1]);
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(() -> !customersOf(shop).isEmpty(), 10_000);
        String number = customersOf(shop).get(0).get("contact_number").getAsString();

        // Their wish, opened from the home's birthday row.
        Activity story = wishOf(dashboard, "Meera");

        // The phone has WhatsApp Business, which takes shared pictures, and no WhatsApp.
        android.content.ComponentName business = new android.content.ComponentName("com.whatsapp.w4b", "com.whatsapp.ContactPicker");
        shadowOf(story.getPackageManager()).addActivityIfNotPresent(business);
        android.content.IntentFilter pictures = new android.content.IntentFilter(Intent.ACTION_SEND);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataType("image/*");
        shadowOf(story.getPackageManager()).addIntentFilterForActivity(business, pictures);
        shadowOf(story.getApplication()).checkActivities(true);

        click(story.findViewById(R.id.shareButton));
        Intent[] sent = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(story).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) sent[0] = next;
            return sent[0] != null;
        }, 20_000);
        assertEquals("com.whatsapp.w4b", sent[0].getPackage());
        assertEquals(number + "@s.whatsapp.net", sent[0].getStringExtra("jid"));
        assertEquals(caption, sent[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void customerFormRefusesAnEmptyNameAndStoresThePickedPhoto() throws Exception {
        String[] today = new SimpleDateFormat("dd/MM", Locale.US).format(new Date()).split("/");
        // A user of their own, so the customers of the other wish tests stay apart.
        String me = "user-919800000002";
        signInReturningUser("+919800000002");
        backend.store().setUserPlan(me, "monthly_unlimited", "2099-12-31", 10);
        onWifi();
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), 20_000);
        BirthdaySettingActivity settings = wishSettings(dashboard);
        View view = customerForm(settings);
        assertFalse(view.findViewById(R.id.loader).isShown());
        ((EditText) view.findViewById(R.id.tieWhatsappNumber)).setText("9823456789");
        waitUntil(() -> view.findViewById(R.id.numberLoader).getVisibility() == View.GONE, 10_000);
        ((EditText) view.findViewById(R.id.tieBirthDate)).setText(today[0]);
        ((EditText) view.findViewById(R.id.tieBirthMonth)).setText(today[1]);
        // Saved without a name, the form refuses it.
        View save = view.findViewById(R.id.btnSubmit);
        click(inReach(scrolledTo(save)));
        settle(500);
        assertEquals("Name is required", String.valueOf(((EditText) view.findViewById(R.id.tiName)).getError()));
        assertTrue(customersOf(me).isEmpty());

        // Photo -> Choose from Gallery: the picked picture goes through the cropper, and its square to the form.
        click(inReach(scrolledTo(view.findViewById(R.id.relativeProfilePhoto))));
        android.widget.ListView options = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        waitUntil(() -> options.getChildCount() == 3, 10_000);
        assertEquals("Choose from Gallery", ((android.widget.TextView) options.getChildAt(1)).getText().toString());
        focusDialogOf(options);
        touch(options.getChildAt(1));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitWithClock(() -> (asked[0] = shadowOf(settings).getNextStartedActivityForResult()) != null, 10_000);
        ShadowActivity.IntentForResult gallery = asked[0];
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(settings.getCacheDir(), "asha.png", 0x3366CC))));
        Activity crop = next(settings, 10_000);
        waitUntil(crop::isFinishing, 10_000);
        shadowOf(settings).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The form shows the cropped photo.
        android.widget.ImageView shown = view.findViewById(R.id.imageViewPhoto);
        waitUntil(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable && !shown.isLayoutRequested() && shown.getHeight() > 0, 10_000);
        ((EditText) view.findViewById(R.id.tiName)).setText("Asha");
        click(inReach(scrolledTo(save)));

        // The customer is stored with the uploaded photo as their profile, and the home's birthday row shows it.
        waitUntil(() -> !customersOf(me).isEmpty(), 10_000);
        String profile = customersOf(me).get(0).get("profile").getAsString();
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(new File(com.yalantis.ucrop.UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath()).toPath()),
                backend.store().file(profile.substring(profile.indexOf("files/") + "files/".length())));
        RecyclerView birthdays = dashboard.findViewById(R.id.birthdayRecyclerView);
        waitUntil(() -> birthdays.getAdapter() != null && birthdays.getAdapter().getItemCount() == 1, 10_000);
        assertTrue(row(birthdays, 0).findViewById(R.id.statusFirstImage).isShown());
    }

    /** The caption screen, from the dashboard's caption entry, at the caption type in the given row. */
    private MessageTemplateTabActivity openCaptionType(int typeRow) throws Exception {
        backend.store().setUserPlan(UID, "monthly_unlimited", "2099-12-31", 10);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.captionTemplate));
        Activity captions = next(dashboard, 10_000);
        RecyclerView types = captions.findViewById(R.id.recyclerView);
        waitUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3, 10_000);
        click(row(types, typeRow));
        return (MessageTemplateTabActivity) next(captions, 10_000);
    }

    @Test
    public void captionIsCopiedToTheClipboard() throws Exception {
        MessageTemplateTabActivity tabs = openCaptionType(1);

        PositionDialog festival = fragment(tabs, PositionDialog.class, "1");
        RecyclerView list = festival.requireView().findViewById(R.id.rv_myPoster);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10_000);
        fingerSized(shownRow(list, 0, 10_000).findViewById(R.id.textView6)); // laid out in the dialog, as the user sees it
        click(row(list, 0).findViewById(R.id.textView6));

        ClipboardManager clipboard = (ClipboardManager) tabs.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Wishing you a bright Diwali!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ownCaptionIsSavedAndShownInMyCaptions() throws Exception {
        MessageTemplateTabActivity tabs = openCaptionType(0);
        settle(500);

        click(tabs.findViewById(R.id.fabOne));
        settle(300);
        View form = tabs.getSupportFragmentManager().findFragmentByTag("create_template").requireView();
        ((EditText) form.findViewById(R.id.messageTemplateEditText)).setText("Open on Sundays too");
        click(form.findViewById(R.id.saveButton));
        RecyclerView mine = tabs.getHomeFragment().requireView().findViewById(R.id.rv_myPoster);

        // The row's edit icon opens the edit dialog on its text; the edit is stored in its place and listed.
        click(row(mine, "Open on Sundays too").findViewById(R.id.editImageButton));
        settle(300);
        View edit = tabs.getHomeFragment().getChildFragmentManager().findFragmentByTag("create_template").requireView();
        EditText text = edit.findViewById(R.id.messageTemplateEditText);
        assertEquals("Open on Sundays too", text.getText().toString());
        text.setText("Open on Sundays and holidays");
        click(edit.findViewById(R.id.saveButton));
        row(mine, "Open on Sundays and holidays");
        assertTrue(ownCaptions("Open on Sundays too").isEmpty());
        assertEquals(1, ownCaptions("Open on Sundays and holidays").size());

        // The row's delete icon asks first; confirmed, the caption leaves the store.
        click(row(mine, "Open on Sundays and holidays").findViewById(R.id.deleteImageButton));
        settle(300);
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(tabs.getString(R.string.delete_template),
                ((android.widget.TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> ownCaptions("Open on Sundays and holidays").isEmpty(), 10_000);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void readyWishMessageIsChosenForTheBirthdayCaption() throws Exception {
        String wish = "Many happy returns of the day! Have a wonderful birthday.";
        backend.store().setUserPlan(UID, "monthly_unlimited", "2099-12-31", 10);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        onWifi();
        BirthdaySettingActivity settings = wishSettings(dashboard);

        // Edit birthday caption (scrolled up into view) -> Choose template opens the ready wish messages.
        click(inReach(scrolledTo(settings.findViewById(R.id.linearBdayCaptionEdit))));
        settle(300);
        View dialog = settings.getSupportFragmentManager().findFragmentByTag("BirthdayMessageDialogFragment").requireView();
        click(dialog.findViewById(R.id.chooseTemplate));
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        Activity chooser = start(asked.intent);
        RecyclerView ready = fragment((FragmentActivity) chooser, PositionDialog.class, "105").requireView().findViewById(R.id.rv_myPoster);
        // The chooser opens on its bar: back and the title in reach and readable, above the first message.
        View root = chooser.getWindow().getDecorView();
        int first = placeOn(root, shownRow(ready, 0, 10_000)).top;
        for (View bar : new View[]{inReach(chooser.findViewById(R.id.backButton)), readable(chooser.findViewById(R.id.lottieCategoryName))}) {
            assertTrue(placeOn(root, bar).bottom <= first);
        }
        assertEquals("the first message lies right below the bar", placeOn(root, (View) chooser.findViewById(R.id.backButton).getParent()).bottom, first);

        // The shown icon of a message's row picks it: its text lands in the caption dialog, and saved, in the settings.
        click(row(ready, wish).findViewById(R.id.copyImageButton));
        assertTrue(chooser.isFinishing());
        shadowOf(settings).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(wish, ((EditText) dialog.findViewById(R.id.messageTemplateEditText)).getText().toString());
        click(dialog.findViewById(R.id.saveButton));
        waitUntil(() -> settingsOf(UID).stream().anyMatch(o -> wish.equals(o.get("bday_message").getAsString())), 10_000);
        assertEquals(wish, ((android.widget.TextView) settings.findViewById(R.id.txtBdayActualCaption)).getText().toString());
    }

    @Test
    public void chosenWishTemplateIsTheUsersOneSetting() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        onWifi();
        BirthdaySettingActivity settings = wishSettings(dashboard);

        // The birthday-with-photo templates of the backend; the second is chosen.
        click(inReach(settings.findViewById(R.id.linearChangeTemplate)));
        Activity wishes = next(settings, 10_000);
        RecyclerView list = wishes.findViewById(R.id.subIndustryRecylerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10_000);
        click(inReach(posterIn(shownRow(list, 1, 10_000))));
        waitUntil(() -> settingsOf(UID).stream().anyMatch(o -> "240150".equals(o.get("bday_template_profile").getAsString())), 10_000);
        assertEquals(1, settingsOf(UID).size());

        // Opened again, the screen shows the latest choice.
        BirthdaySettingActivity again = wishSettings(dashboard);
        assertEquals("240150", again.templateData.getBdayTemplateProfile());
    }

    @Test
    public void stickerPackIsServedByTheProviderWithItsImages() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.whatsappSticker));
        Activity packs = next(dashboard, 10_000);

        RecyclerView categories = packs.findViewById(R.id.recyclerWhatsappStickers);
        // The category list has the window under the bar and chips: its first row lies whole in it.
        click(inReach(shownRow(categories, 0, 10_000)));
        WhatsappStickerAllActivity pack = (WhatsappStickerAllActivity) next(packs, 10_000);
        // the first category's active stickers, as the backend holds them (an admin may have added one)
        long held = backend.store().items("whatsapp_stickers").stream()
                .filter(s -> "1".equals(s.get("sub_category_id").getAsString()) && !(s.has("status") && "deactivate".equals(s.get("status").getAsString()))).count();
        waitUntil(() -> pack.templates.size() == held, 10_000);
        // The pack's grid shows its first sticker whole, under the bar that holds Add to WhatsApp.
        RecyclerView grid = pack.findViewById(R.id.recyclerWappAllSticker);
        inWindow(shownRow(grid, 0, 10_000));

        click(inReach(pack.findViewById(R.id.btnAddToWapp)));
        Intent[] added = new Intent[1];
        waitUntil(() -> (added[0] = shadowOf(pack).getNextStartedActivity()) != null, 20_000);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", added[0].getAction());
        assertEquals("com.adbanao.stickercontentprovider", added[0].getStringExtra("sticker_pack_authority"));
        String id = added[0].getStringExtra("sticker_pack_id");

        // Read back as WhatsApp reads a pack: its metadata, its stickers, then each image file.
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Uri base = Uri.parse("content://com.adbanao.stickercontentprovider");
        try (Cursor meta = resolver.query(Uri.withAppendedPath(base, "metadata/" + id), null, null, null, null)) {
            assertTrue(meta.moveToFirst());
            assertEquals("Greetings", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
            String tray = meta.getString(meta.getColumnIndexOrThrow("sticker_pack_icon"));
            assertImage(resolver, Uri.withAppendedPath(base, "stickers_asset/" + id + "/" + tray));
        }
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/" + id), null, null, null, null)) {
            assertEquals(held, stickers.getCount());
            while (stickers.moveToNext()) {
                String file = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
                assertImage(resolver, Uri.withAppendedPath(base, "stickers_asset/" + id + "/" + file));
            }
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void brandIsFollowedAndListed() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.brandView));
        ListBrandsActivity brands = (ListBrandsActivity) next(dashboard, 10_000);
        settle(500);

        RecyclerView all = latest(brands, CategoriesBrandsFragment3.class).requireView().findViewById(R.id.recycler_brands);
        // The list has the page: its first brand's Follow button lies whole in the window.
        click(inReach(shownRow(all, 0, 10_000).findViewById(R.id.btn_action)));
        waitUntil(() -> !followsOf(UID).isEmpty(), 10_000);
        assertEquals("1", followsOf(UID).get(0).get("brand_id").getAsString());

        // The lists are fetched again after the follow; the brand is then on the followed tab.
        waitUntil(() -> {
            RecyclerView followed = latest(brands, CategoriesBrandsFragment4.class).getView() == null ? null
                    : latest(brands, CategoriesBrandsFragment4.class).requireView().findViewById(R.id.recycler_brands);
            return followed != null && followed.getAdapter() != null && followed.getAdapter().getItemCount() == 1;
        }, 10_000);
        // and on the list the brand's button reads Unfollow on its own ground
        RecyclerView again = latest(brands, CategoriesBrandsFragment3.class).requireView().findViewById(R.id.recycler_brands);
        waitUntil(() -> "Unfollow".contentEquals(((android.widget.TextView) shownRow(again, 0, 10_000).findViewById(R.id.btn_action)).getText()), 10_000);
        readable((android.widget.TextView) shownRow(again, 0, 10_000).findViewById(R.id.btn_action));
    }

    @Test
    public void statusImageIsSaved() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapOffering(dashboard, R.string.free_status);
        StatusDetailsActivity status = (StatusDetailsActivity) next(dashboard, 10_000);
        ViewPager2 pager = status.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2, 10_000);
        settle(500);

        StatusImageFragment first = fragment(status, StatusImageFragment.class, null);
        fingerSized(first.requireView().findViewById(R.id.img_download));
        click(first.requireView().findViewById(R.id.img_download));

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AdBanao/AdBanao_1.png");
        waitUntil(() -> saved.length() >= 8, 10_000); // written, not just created
        byte[] png = new byte[8];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(8, in.read(png));
        }
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }

    @Test
    public void lessonIsPlayed() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        View card = dashboard.getHomeFragment().requireView().findViewById(R.id.cardViewViewFeed);
        assertTrue(card.isShown());
        click(card);
        LearnDetailsActivity learn = (LearnDetailsActivity) next(dashboard, 10_000);
        ViewPager2 pager = learn.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2, 10_000);
        settle(500);

        LearnPlayerFragment lesson = fragment(learn, LearnPlayerFragment.class, null);
        ExoPlayer player = (ExoPlayer) ((PlayerView) lesson.requireView().findViewById(R.id.player_view_story)).getPlayer();
        assertNotNull(player);
        assertTrue(player.getPlayWhenReady());
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("files/seed/learn-1.mp4"));
        // The served lesson is a real video: the player reads it and knows its three seconds.
        waitUntil(() -> player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY, 20_000);
        assertEquals(3_000, player.getDuration(), 100);

        // Beside the player (at least a finger high) and its caption, the lesson's label lies in the window in a
        // finger-sized target: "Try now" opens the lesson's category.
        fingerSized(lesson.requireView().findViewById(R.id.player_view_story));
        inWindow(lesson.requireView().findViewById(R.id.captionTextView));
        android.widget.TextView label = lesson.requireView().findViewById(R.id.browseMoreButton);
        assertEquals("Try now", label.getText().toString());
        click(inReach(label));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("11", next(learn, 10_000).getIntent().getStringExtra("subcategory_id"));

        // Swiped on, the image lesson shows its picture (at least a finger high), caption and label; it moves on
        // (the last lesson closes the lessons) once its five-second progress has run.
        long swiped = android.os.SystemClock.uptimeMillis();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View page = fragment(learn, LearnImageFragment.class, null).requireView();
        waitUntil(() -> ((android.widget.ImageView) page.findViewById(R.id.image)).getDrawable() != null
                && page.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10_000);
        fingerSized(page.findViewById(R.id.image));
        inWindow(page.findViewById(R.id.captionTextView));
        assertEquals("Add your logo", ((android.widget.TextView) page.findViewById(R.id.captionTextView)).getText().toString());
        android.widget.TextView open = page.findViewById(R.id.browseMoreButton);
        assertEquals("Open", open.getText().toString());
        click(inReach(open));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(next(learn, 10_000) instanceof com.alvovan.adbanao.activities.HowToUseActivity);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return learn.isFinishing();
        }, 10_000);
        assertTrue(android.os.SystemClock.uptimeMillis() - swiped >= 5_000);
    }

    @Test
    public void postIsPublishedAndShownInTheFeed() throws Exception {
        backend.store().setUserRole(UID, "creative_designer", true);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        CreateFeedActivity create = openCreateFeed(dashboard);

        // A template post: the template is picked in the search (from the form's upper "Select template"), then the user's own sample picture.
        ((Spinner) create.findViewById(R.id.spinnerFeedType)).setSelection(1);
        settle(200);
        click(inReach(create.findViewById(R.id.rl_feed_sample)));
        SearchActivity search = (SearchActivity) next(create, 10_000);
        settle(300); // the search box's watcher is attached off the main thread
        ((EditText) search.findViewById(R.id.et_search)).setText("holi");
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitUntil(() -> com.alvovan.adbanao.HomeTest.findText(results, "Holi") != null, 10_000);
        click(inReach(com.alvovan.adbanao.HomeTest.findText(results, "Holi")));
        SubcategoryListActivity holi = (SubcategoryListActivity) next(search, 10_000);
        RecyclerView templates = holi.findViewById(R.id.subIndustryRecylerView);
        waitUntil(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 1, 10_000);
        click(inReach(posterIn(shownRow(templates, 0, 10_000))));
        waitUntil(() -> create.selectedTemplate != null, 10_000);
        assertEquals("3", String.valueOf(create.selectedTemplate.getId()));
        assertTrue(holi.isFinishing() && search.isFinishing());
        assertTrue(create.findViewById(R.id.imageSampleFeedImage).isShown());
        pickPicture(create, "cropped.png", 0x808080);
        ((EditText) create.findViewById(R.id.txtCreateFeedYoutubeUrl)).setText("https://youtu.be/abc123");
        JsonObject post = publish(dashboard, create, "New arrivals this week");
        assertEquals("template", post.get("type").getAsString());
        assertEquals("3", post.get("template_id").getAsString());
        assertTrue(post.get("sample_images").getAsString().length() > 0);
    }

    @Test
    public void otherPostWithNewPicturesIsPublished() throws Exception {
        backend.store().setUserRole(UID, "creative_designer", true);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        CreateFeedActivity create = openCreateFeed(dashboard);

        ((Spinner) create.findViewById(R.id.spinnerFeedType)).setSelection(2);
        settle(200);
        int[] colours = {0xFF8800, 0x8000A0};
        pickPicture(create, "shelf.png", colours[0]);
        settle(1_000); // a user's second between two picks (the cropper names its copies by the second)
        pickPicture(create, "counter.png", colours[1]);
        JsonObject post = publish(dashboard, create, "Our new shop floor");
        assertEquals("other", post.get("type").getAsString());
        // Each stored picture holds its own pixels, and the feed's post has a page for each.
        for (int i = 0; i < 2; i++) {
            String url = post.getAsJsonArray("images").get(i).getAsString();
            byte[] stored = backend.store().file(url.replaceFirst(".*/files/", ""));
            assertEquals(colours[i], javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(stored)).getRGB(32, 32) & 0xFFFFFF);
        }
        tapOffering(dashboard, R.string.feed);
        RecyclerView posts = next(dashboard, 10_000).findViewById(R.id.recyclerView);
        assertEquals("1/2", ((android.widget.TextView) row(posts, "Our new shop floor").findViewById(R.id.txtPageNoCrousel)).getText().toString());
    }

    @Test
    public void pickedPictureIsTakenOffWithItsRemoveIcon() throws Exception {
        backend.store().setUserRole(UID, "creative_designer", true);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        CreateFeedActivity create = openCreateFeed(dashboard);

        ((Spinner) create.findViewById(R.id.spinnerFeedType)).setSelection(2);
        settle(200);
        pickPicture(create, "shelf.png", 0xFF8800);
        RecyclerView pictures = create.findViewById(R.id.recyclerSelectedImage);
        View icon = shownRow(pictures, 0, 10_000).findViewById(R.id.removeImage);
        click(inReach(icon));
        // The form lists no picture any more.
        waitWithClock(() -> pictures.getChildCount() == 0, 10_000);
        assertEquals(0, pictures.getAdapter().getItemCount());
    }

    @Test
    public void ownPostDeletedInMyFeedLeavesTheBackend() throws Exception {
        backend.store().setUserRole(UID, "creative_designer", true);
        // The designer's own post is the one the seed data holds.
        int posts = backend.store().items("feeds").size();
        DashboardActivity dashboard = openDashboardAsReturningUser();

        // The designer's menu, second entry: view my feed; the post's delete icon, then "Yes".
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.creativeDesign));
        Activity designer = next(dashboard, 10_000);
        click(row(designer.findViewById(R.id.rv_create_designer), 1).findViewById(R.id.rl_homeMenuAdmin));
        Activity mine = next(designer, 10_000);
        click(inReach(scrolledTo(shownRow(mine.findViewById(R.id.rv_my_feed), 0, 10_000).findViewById(R.id.imageViewDelete))));
        View yes = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        waitWithClock(() -> yes.getWidth() > 0, 10_000);
        click(yes);
        waitUntil(() -> backend.store().items("feeds").size() == posts - 1, 10_000);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A finger on an offering of the grid in the home tab's list. */
    static void tapOffering(DashboardActivity dashboard, int title) {
        RecyclerView home = dashboard.findViewById(R.id.rvPosterCategory);
        RecyclerView offerings = row(home, dashboard.getString(R.string.preffered_offering_ctas)).findViewById(R.id.rv_categories);
        tap(offerings, dashboard.getString(title));
    }

    /** A creative designer's post form, opened from the designer's menu. */
    private static CreateFeedActivity openCreateFeed(DashboardActivity dashboard) {
        // The drawer shows the designer's entry once the app has read the user's roles.
        openDrawer(dashboard);
        View entry = dashboard.findViewById(R.id.creativeDesign);
        waitUntil(entry::isShown, 10_000);
        click(entry);
        Activity designer = next(dashboard, 10_000);
        // The designer's menu: create feed, view my feed, update my profile.
        click(row(designer.findViewById(R.id.rv_create_designer), 0).findViewById(R.id.rl_homeMenuAdmin));
        return (CreateFeedActivity) next(designer, 10_000);
    }

    /** A picture picked from the gallery, then cropped, as the form's picture button asks. */
    private static void pickPicture(CreateFeedActivity create, String name, int rgb) throws Exception {
        click(inReach(create.findViewById(R.id.rlSelectImageView)));
        settle(300);
        View sheet = create.getSupportFragmentManager().findFragmentByTag("profile_pic").requireView();
        touch(row(sheet.findViewById(R.id.recyclerView), create.getString(R.string.gallery)));
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = png(create.getCacheDir(), "picked-" + name, rgb);
        // The address the app's file provider gives the picture (its roots are kept from the first test).
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.adbanao.provider/cache/" + picked.getName())));
        ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        File cropped = png(create.getCacheDir(), name, rgb);
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(
                CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(cropped), null, new float[8], new android.graphics.Rect(0, 0, 64, 64), 0, new android.graphics.Rect(0, 0, 64, 64), 1)));
    }

    /** Types the description, taps save; the stored post, once the feed shows it. */
    private static JsonObject publish(DashboardActivity dashboard, CreateFeedActivity create, String description) {
        ((EditText) create.findViewById(R.id.txtCreateFeedDescription)).setText(description);
        click(inReach(create.findViewById(R.id.txtCreateAndSaveFeed)));
        JsonObject[] post = new JsonObject[1];
        waitUntil(() -> (post[0] = backend.store().items("feeds").stream()
                .filter(f -> f.has("description") && description.equals(f.get("description").getAsString())).findFirst().orElse(null)) != null, 10_000);

        tapOffering(dashboard, R.string.feed);
        Activity feed = next(dashboard, 10_000);
        RecyclerView posts = feed.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getItemCount(); i++) {
                if (description.equals(((android.widget.TextView) row(posts, i).findViewById(R.id.txtGuidelineDetails)).getText().toString())) return true;
            }
            return false;
        }, 10_000);
        return post[0];
    }

    /** A small picture of one colour as the gallery or the cropper hands it back. */
    private static File png(File dir, String name, int rgb) throws Exception {
        File file = new File(dir, name);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF000000 | rgb);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<JsonObject> customersOf(String uid) {
        List<JsonObject> items = backend.store().items("customers");
        items.removeIf(o -> !uid.equals(o.has("owner") ? o.get("owner").getAsString() : null));
        return items;
    }

    private static List<JsonObject> settingsOf(String uid) {
        List<JsonObject> items = backend.store().items("customer_template_settings");
        items.removeIf(o -> !uid.equals(o.has("owner") ? o.get("owner").getAsString() : null));
        return items;
    }

    /** Home -> Birthday & Anniversary: the wish settings, once they have arrived, its rows are shown and its loader is gone. */
    private static BirthdaySettingActivity wishSettings(DashboardActivity dashboard) throws Exception {
        tapOffering(dashboard, R.string.birthday_amp_anniversary);
        BirthdaySettingActivity settings = (BirthdaySettingActivity) next(dashboard, 10_000);
        waitUntil(() -> settings.templateData != null, 10_000);
        waitUntil(() -> settings.findViewById(R.id.birthdayLinearView).isShown() && !settings.findViewById(R.id.loadingAnimation).isShown(), 10_000);
        return settings;
    }

    /** Home's birthday row, tapped: the wish it opens, once the customer's name stands on its text layer. */
    private static Activity wishOf(DashboardActivity dashboard, String name) throws Exception {
        RecyclerView birthdays = dashboard.findViewById(R.id.birthdayRecyclerView);
        waitUntil(() -> birthdays.getAdapter() != null && birthdays.getAdapter().getItemCount() == 1, 10_000);
        click(row(birthdays, 0));
        Activity story = next(dashboard, 10_000);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewGroup layers = story.findViewById(R.id.txt_stkr_rel);
            for (int i = 0; layers != null && i < layers.getChildCount(); i++) {
                View layer = layers.getChildAt(i);
                if (layer instanceof AutofitTextView && name.equals(((AutofitTextView) layer).getText())) return true;
            }
            return false;
        }, 10_000);
        return story;
    }

    /** The customer form, opened from the wish settings' customer row. */
    private static View customerForm(BirthdaySettingActivity settings) {
        click(settings.findViewById(R.id.linearCustomerDetails));
        settle(500);
        return settings.getSupportFragmentManager().findFragmentByTag("BirthdayCustomerDetailsFragment").requireView();
    }

    /** The user's own stored captions of this text. */
    private static List<JsonObject> ownCaptions(String text) {
        List<JsonObject> items = backend.store().items("captions");
        items.removeIf(o -> !UID.equals(o.has("owner") ? o.get("owner").getAsString() : null)
                || !text.equals(o.get("caption").getAsString()));
        return items;
    }

    private static List<JsonObject> followsOf(String uid) {
        List<JsonObject> items = backend.store().items("brand_follows");
        items.removeIf(o -> !uid.equals(o.has("owner") ? o.get("owner").getAsString() : null));
        return items;
    }

    /** The laid-out row of a list at a position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The first shown fragment of a type, optionally the one whose category_id argument matches. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String categoryId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && (categoryId == null || categoryId.equals(f.requireArguments().getString("category_id")))) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The most recently added fragment of a type. */
    static <T extends Fragment> T latest(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static void assertImage(ContentResolver resolver, Uri uri) throws Exception {
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r")) {
            assertTrue(uri.toString(), file.getParcelFileDescriptor().getStatSize() > 0);
        }
    }

    @Test
    public void lookedUpCustomerSavedAgainStaysOneRecord() throws Exception {
        String number = "9876501234";
        // Born on the first of next month, never today: the home tab gets no wish row from this customer.
        String month = String.format(Locale.US, "%02d", java.time.LocalDate.now().plusMonths(1).getMonthValue());
        java.util.function.Supplier<List<JsonObject>> stored = () -> {
            List<JsonObject> items = customersOf(UID);
            items.removeIf(o -> !o.get("contact_number").getAsString().endsWith(number));
            return items;
        };
        DashboardActivity dashboard = openDashboardAsReturningUser();
        onWifi();
        BirthdaySettingActivity settings = wishSettings(dashboard);

        // A new customer, added on the form.
        View form = customerForm(settings);
        ((EditText) form.findViewById(R.id.tieWhatsappNumber)).setText(number);
        waitUntil(() -> form.findViewById(R.id.numberLoader).getVisibility() == View.GONE, 10_000);
        ((EditText) form.findViewById(R.id.tiName)).setText("Ravi");
        ((EditText) form.findViewById(R.id.tieBirthDate)).setText("01");
        ((EditText) form.findViewById(R.id.tieBirthMonth)).setText(month);
        click(form.findViewById(R.id.btnSubmit));
        waitUntil(() -> stored.get().size() == 1, 10_000);

        // The form again: their number looks them up and fills the form; the name changed and saved updates them.
        View again = customerForm(settings);
        ((EditText) again.findViewById(R.id.tieWhatsappNumber)).setText(number);
        waitUntil(() -> "Ravi".equals(((EditText) again.findViewById(R.id.tiName)).getText().toString()), 10_000);
        ((EditText) again.findViewById(R.id.tiName)).setText("Ravi Kumar");
        click(again.findViewById(R.id.btnSubmit));
        waitUntil(() -> stored.get().stream().anyMatch(o -> "Ravi Kumar".equals(o.get("name").getAsString())), 10_000);
        assertEquals(1, stored.get().size());
        assertEquals("01/" + month, stored.get().get(0).get("dob").getAsString());
    }

    /** A brand's page opened offline says so and leaves no loader over its posts. */
    @Test
    public void brandPageOpenedOfflineHidesItsLoader() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.brandView));
        ListBrandsActivity brands = (ListBrandsActivity) next(dashboard, 10_000);
        settle(500);
        RecyclerView all = latest(brands, CategoriesBrandsFragment3.class).requireView().findViewById(R.id.recycler_brands);
        View brand = inReach(shownRow(all, 0, 10_000));
        // The phone goes offline before the brand is tapped.
        shadowOf(brands.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(brand);
        BrandDetailsActivity page = (BrandDetailsActivity) next(brands, 10_000);
        assertEquals("the loader spins on", View.GONE, page.findViewById(R.id.loaderView).getVisibility());
    }

    /** The video of the designer's own seed post, played, plays again when the screen is turned off and on. */
    @Test
    public void feedVideoPlaysAgainAfterTheScreenWasOff() throws Exception {
        backend.store().setUserRole(UID, "creative_designer", true);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.creativeDesign));
        Activity designer = next(dashboard, 10_000);
        click(row(designer.findViewById(R.id.rv_create_designer), 1).findViewById(R.id.rl_homeMenuAdmin));
        Activity mine = next(designer, 10_000);
        click((View) shownRow(mine.findViewById(R.id.rv_my_feed), 0, 10_000).findViewById(R.id.imageViewGuidlinePlay).getParent());
        org.robolectric.android.controller.ActivityController<com.alvovan.adbanao.activities.VideoPlayerActivity> player =
                org.robolectric.Robolectric.buildActivity(com.alvovan.adbanao.activities.VideoPlayerActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        ExoPlayer video = player.get().getPlayer();
        waitUntil(() -> video.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY, 20_000);

        player.pause().stop().start().resume();
        waitUntil(() -> video.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY && video.getPlayWhenReady(), 20_000);
    }
}
