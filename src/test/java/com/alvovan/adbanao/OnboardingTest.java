/*
 * Drives onboarding through its screens, then reads the backend's store to check what the app
 * sent. The first test goes from welcome through phone entry, code entry and industry choice to
 * the dashboard, fills the business brand form through brandForm, and restarts to see the brand
 * read back. The other two tests start with a custom-token sign-in and a saved UserId, so the
 * launcher leads to industry choice. One checks search filtering there; the other checks the
 * politician form's party spinner. str, brands and shown read store records and wait for dialog
 * views.
 */
package com.alvovan.adbanao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.LogoFragment2;
import app.ui.UploadPoliticsBrandFragment;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.activities.BrandInfoActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.util.SquarePinField;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Onboarding: a new user signs in with a phone number, chooses an industry, is registered in the
 * backend with its free credits, and fills the brand profile from the drawer.
 */
public class OnboardingTest extends AppTestBase {
    /**
     * Country code and digits typed below must join to this number, because the code entry asks
     * for the SMS code sent to it and the user lookup filters on it.
     */
    private static final String PHONE = "+447700912345";

    @Test
    public void aNewBusinessUserSignsInChoosesAnIndustryAndFillsTheBrandProfile() throws Exception {
        onWifi();
        Activity welcome = next(start(launcherIntent()), 20_000);
        // The permission request is taken off the queue of started activities and the permission
        // is granted, so the screen after the welcome one is the next started.
        shadowOf(welcome).getNextStartedActivity(); // the notification permission, allowed
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        click(welcome.findViewById(R.id.bt_agree));
        Activity verify = next(welcome, 10_000);
        ((EditText) verify.findViewById(R.id.et_countryCode)).setText("+44");
        ((EditText) verify.findViewById(R.id.et_phoneNumber)).setText("7700912345");
        android.widget.Button getOtp = verify.findViewById(R.id.bt_verifyNumber);
        // 4.5 is the usual minimum contrast ratio for body text. The tint is read for the button's
        // current drawable state, falling back to 0.
        assertTrue("Get OTP reads on its amber", androidx.core.graphics.ColorUtils.calculateContrast(getOtp.getCurrentTextColor(), getOtp.getBackgroundTintList().getColorForState(getOtp.getDrawableState(), 0)) >= 4.5);
        click(verify.findViewById(R.id.bt_verifyNumber));
        Activity otp = next(verify, 10_000);
        settle(200);
        ((SquarePinField) otp.findViewById(R.id.lineField)).setText(PhoneAuthProvider.getSentSmsCode(PHONE));

        // Entering the code signs in, and a new user must then land on industry choice.
        Activity select = next(otp, 20_000);
        assertTrue(select instanceof SubIndustrySelectActivity);
        RecyclerView industries = select.findViewById(R.id.subIndustryRecylerView);
        // The industry rows load asynchronously, so the test waits for the Gym row before tapping
        // it.
        waitUntil(() -> HomeTest.findText(industries, "Gym") != null, 20_000);
        click(inReach(HomeTest.findText(industries, "Gym")));
        click(inReach(select.findViewById(R.id.saveAndContinueButton)));

        // One backend user for the person, the one the app keeps as UserId.
        Activity dashboard = next(select, 20_000);
        assertTrue(dashboard instanceof DashboardActivity);
        // Matching on either the phone number or a uid built from it catches a second registration
        // under either key, and exactly one record must match.
        List<JsonObject> users = backend.store().items("users").stream()
                .filter(u -> PHONE.equals(str(u, "mobile_number")) || ("phone:" + PHONE).equals(str(u, "uid")))
                .collect(Collectors.toList());
        assertEquals(1, users.size());
        JsonObject user = users.get(0);
        // The UserId the app saves must be the user_id of that same backend record.
        assertEquals(str(user, "user_id"), AppUtilsKt.getStringValue("UserId"));
        // Choosing Gym must store sub-industry "3".
        assertEquals("3", str(user, "sub_industry_id"));

        // The free-credit dialog tells the credits the backend granted.
        View credits = shown((FragmentActivity) dashboard, "FreeCreditDialogFragment");
        // A missing user_free_credits field counts as 0, which fails the next assertion instead of
        // throwing.
        int granted = user.has("user_free_credits") ? user.get("user_free_credits").getAsInt() : 0;
        assertTrue("the backend grants free credits", granted > 0);
        // The dialog text is the count, a space, then the credits string; a grant of 50 reads "50
        // " followed by that string.
        assertEquals(granted + " " + dashboard.getString(com.adbanao.R.string.credits),
                ((TextView) credits.findViewById(R.id.tv_freeCredit)).getText().toString());
        click(credits.findViewById(R.id.bt_freeCreditOk));

        // Brand info from the drawer gives the business form.
        LogoFragment2 form = brandForm(dashboard, LogoFragment2.class);
        // The form's host is the BrandInfoActivity, whose shadow receives the gallery request and
        // its result.
        Activity brandInfo = form.requireActivity();
        View page = form.requireView();
        ((EditText) page.findViewById(R.id.tie_businessName_fragment)).setText("Iron Gym");
        ((EditText) page.findViewById(R.id.tie_businessContact_fragment)).setText("7700912345");
        ((EditText) page.findViewById(R.id.tie_businessAddress_fragment)).setText("1 High Street, Leeds");

        // The logo, picked from the gallery and kept as it is.
        click(inReach(page.findViewById(R.id.rl_logo_upload_fragment)));
        // The logo options dialog lives in the form's child fragment manager, not the activity's.
        View options = shown(form.getChildFragmentManager(), "logo");
        touch(row(options.findViewById(R.id.recyclerView), brandInfo.getString(com.adbanao.R.string.gallery)));
        // No picker runs, so the gallery request is taken from the shadow and answered by hand
        // with the picture's file Uri as data.
        ShadowActivity.IntentForResult gallery = shadowOf(brandInfo).getNextStartedActivityForResult();
        File picture = solidPicture("gallery", Color.RED);
        shadowOf(brandInfo).receiveResult(gallery.intent, Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(picture)));
        // Saving the remove-background dialog unchanged keeps the picture as picked. logoFile is
        // set later, hence the wait.
        click(shown(form.getChildFragmentManager(), "remove_background_dialog").findViewById(R.id.saveButton));
        waitUntil(() -> form.logoFile != null, 10_000);

        // The city, found by a typed word.
        click(inReach(page.findViewById(R.id.citySelectImageView)));
        // The partial word "kothr" must find Kothrud. Choosing it must store that locality and its
        // city, Pune.
        chooseCity(brandInfo, "kothr", "Kothrud");
        waitUntil(() -> "Pune".equals(str(user, "city_name")), 20_000);
        assertEquals("Kothrud", str(user, "sub_locality"));

        click(inReach(page.findViewById(R.id.bt_save_uploadBrandElements_fragment)));
        // Waits until a brand owned by this user carries a logo value.
        waitUntil(() -> brands(user).stream().anyMatch(b -> str(b, "logo") != null), 20_000);
        // Saving must leave exactly one brand for the user.
        assertEquals(1, brands(user).size());
        JsonObject brand = brands(user).get(0);
        assertEquals("Iron Gym", str(brand, "name"));
        assertEquals("7700912345", str(brand, "contact_no"));
        assertEquals("3", str(brand, "sub_industry_id"));
        String logo = str(brand, "logo");
        // The logo URL must end in the stored file's path, named after user_id, and that file must
        // hold bytes.
        assertTrue(logo, logo.endsWith("files/business_logo/brand_" + str(user, "user_id") + ".jpg"));
        assertTrue(backend.store().file("business_logo/brand_" + str(user, "user_id") + ".jpg").length > 0);
        // extra_element may be absent or empty, but must hold nothing.
        assertTrue(str(brand, "extra_element") == null || str(brand, "extra_element").isEmpty());

        // The next start reads the brand back from the backend: the home header and the brand form show it.
        DeepLinkHandler.subscribePlan = null;
        // subscribePlan was cleared just before, so its becoming non-null marks that this second
        // start has finished loading.
        Activity again = next(start(launcherIntent()), 20_000);
        waitUntil(() -> DeepLinkHandler.subscribePlan != null, 20_000);
        assertEquals("Iron Gym", ((TextView) again.findViewById(R.id.labelCurrentBusinessName)).getText().toString());
        LogoFragment2 reopened = brandForm(again, LogoFragment2.class);
        assertEquals("Iron Gym", ((EditText) reopened.requireView().findViewById(R.id.tie_businessName_fragment)).getText().toString());
        assertEquals("1 High Street, Leeds", ((EditText) reopened.requireView().findViewById(R.id.tie_businessAddress_fragment)).getText().toString());
        // The reopened form must hold the exact logo URL saved earlier.
        assertEquals(logo, reopened.brandDetails.getLogo());
    }

    /** The brand form (business or politician) that Brand info in the drawer of the dashboard opens. */
    private static <T extends Fragment> T brandForm(Activity dashboard, Class<T> type) {
        // Opens the drawer and taps Brand info, then checks that BrandInfoActivity follows and
        // waits for its frame to hold a fragment. The type is checked before the cast, so a wrong
        // form fails an assertion instead of throwing ClassCastException.
        openDrawer((DashboardActivity) dashboard);
        click(dashboard.findViewById(R.id.cvBrandInfo));
        Activity brandInfo = next(dashboard, 20_000);
        assertTrue(brandInfo instanceof BrandInfoActivity);
        FragmentManager fragments = ((FragmentActivity) brandInfo).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentById(R.id.frameBrandInfo) != null, 10_000);
        Fragment form = fragments.findFragmentById(R.id.frameBrandInfo);
        assertTrue(type.isInstance(form));
        // A fixed pause after the fragment appears, before callers read its views.
        settle(1_000);
        return type.cast(form);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTypedWordPutsTheIndustriesItNamesFirst() {
        // A custom-token sign-in plus a saved UserId lets the launcher go straight to the industry
        // choice read below.
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken("user-919800000005");
        AppUtilsKt.saveString("UserId", "user-919800000005");
        Activity select = next(start(launcherIntent()), 20_000);
        RecyclerView industries = select.findViewById(R.id.subIndustryRecylerView);
        row(industries, "Clothing Store");
        // the typed example stands under the search box, not over its hint "Search industry"
        TextView example = select.findViewById(R.id.typeWriterView);
        waitUntil(example::isShown, 20_000);
        // Six seconds of main-looper time is enough to type out an example of up to 60 letters at
        // 0.1 s each.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)); // typed out, a letter each 0.1 s
        // Both bounds are taken in the decor view's coordinates, so they are compared in one
        // frame.
        assertTrue("the example is drawn over the search box", !android.graphics.Rect.intersects(placeOn(select.getWindow().getDecorView(), example),
                placeOn(select.getWindow().getDecorView(), select.findViewById(R.id.et_searchCountry))));
        readable(example);

        ((EditText) select.findViewById(R.id.et_searchCountry)).setText("gym");
        // Typing swaps the list's adapter to a SearchCategoryAdapter; waiting for that class means
        // the filter has taken effect.
        waitUntil(() -> industries.getAdapter() instanceof app.ui.adapter.SearchCategoryAdapter, 20_000);
        row(industries, "Gym");
        assertEquals("Gym", ((TextView) industries.getChildAt(0).findViewById(R.id.categoryNameTextView)).getText().toString());
        // Only the rows currently laid out are checked, and none may show Clothing Store.
        for (int i = 0; i < industries.getChildCount(); i++) {
            java.util.ArrayList<View> named = new java.util.ArrayList<>();
            industries.getChildAt(i).findViewsWithText(named, "Clothing Store", View.FIND_VIEWS_WITH_TEXT);
            assertTrue("an industry the word does not name is listed", named.isEmpty());
        }
    }

    /** A new politician chooses the party in the brand form, and the backend keeps it. */
    @Test
    public void aPoliticianChoosesAPartyInTheBrandForm() {
        onWifi();
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken("user-919800000028");
        AppUtilsKt.saveString("UserId", "user-919800000028");
        Activity select = next(start(launcherIntent()), 20_000);
        RecyclerView industries = select.findViewById(R.id.subIndustryRecylerView);
        waitUntil(() -> HomeTest.findText(industries, "Politician") != null, 20_000);
        click(inReach(HomeTest.findText(industries, "Politician")));
        click(inReach(select.findViewById(R.id.saveAndContinueButton)));
        Activity dashboard = next(select, 20_000);
        assertTrue(dashboard instanceof DashboardActivity);
        // A new user first sees the free-credit dialog; it is dismissed here.
        click(shown((FragmentActivity) dashboard, "FreeCreditDialogFragment").findViewById(R.id.bt_freeCreditOk));

        // The politician's form offers the parties instead of a typed party.
        View page = brandForm(dashboard, UploadPoliticsBrandFragment.class).requireView();
        Spinner parties = page.findViewById(R.id.partySpinner);
        // Waits until the spinner holds more than one party.
        waitUntil(() -> parties.getCount() > 1, 10_000);
        assertTrue(parties.isShown());
        // While the spinner shows, the typed party field is gone.
        assertEquals(View.GONE, page.findViewById(R.id.til_party_fragment).getVisibility());

        // The user opens the list of parties and picks Independent.
        click(parties);
        // The spinner's dropdown is the latest popup window, and its content is the ListView of
        // parties.
        android.widget.ListView list = (android.widget.ListView) shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> list.getChildCount() > 1, 10_000);
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        list.findViewsWithText(named, "Independent", View.FIND_VIEWS_WITH_TEXT);
        // The touch goes to the row holding the text, its parent, since the ListView takes clicks
        // on its rows.
        touch((View) named.get(0).getParent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the list's pressed state, then its click
        assertEquals("Independent", ((TextView) parties.getSelectedView().findViewById(R.id.textViewPartyName)).getText().toString());
        ((EditText) page.findViewById(R.id.tie_politician_name_fragment)).setText("Asha Rao");
        ((EditText) page.findViewById(R.id.tie_politicalContact_fragment)).setText("9800000028");
        click(page.findViewById(R.id.bt_save_politicalUpload_fragment));

        // The record is found by the uid the custom token signed in with.
        JsonObject user = backend.store().items("users").stream()
                .filter(u -> "user-919800000028".equals(str(u, "uid"))).findFirst().get();
        // Picking Independent must store party_id "1", and the Politician choice sub-industry
        // "28".
        waitUntil(() -> "1".equals(str(user, "party_id")), 20_000);
        assertEquals("28", str(user, "sub_industry_id"));
    }

    /**
     * Brands link to a user through owner, which holds the user's uid, not user_id.
     */
    private static List<JsonObject> brands(JsonObject user) {
        return backend.store().items("brands").stream()
                .filter(b -> str(user, "uid").equals(str(b, "owner"))).collect(Collectors.toList());
    }

    /**
     * Absent keys and JSON nulls both give null. Other values go through getAsString, so a stored
     * number 3 comes back as "3".
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The view of the dialog fragment shown under tag, waited for. */
    private static View shown(FragmentActivity activity, String tag) {
        return shown(activity.getSupportFragmentManager(), tag);
    }

    private static View shown(FragmentManager manager, String tag) {
        // The fragment can exist before its view does, so the wait covers both.
        waitUntil(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null, 10_000);
        return manager.findFragmentByTag(tag).getView();
    }
}
