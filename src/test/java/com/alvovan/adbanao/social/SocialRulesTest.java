/*
 * Robolectric tests that check four app rules by driving real screens, a content provider and API
 * calls. The caption tests sign in a returning user and set the static
 * `DeepLinkHandler.subscribePlan` before opening the caption tab screen, so the screen starts
 * under that plan. They then tap copy on the first festival row and inspect the clipboard and the
 * latest toast. The follow test changes a follow on the server, passes the followed-ids response
 * to `FollowedBrandsCallback`, and reads the stored set back from shared preferences. The helpers
 * at the end are shared by these tests.
 */
package com.alvovan.adbanao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.listeners.FollowedBrandsCallback;
import app.listeners.StatusImageFragment;
import app.network.ApiClient;
import app.ui.PositionDialog;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.MessageTemplateTabActivity;
import com.alvovan.adbanao.model.MessageTemplateType;
import com.alvovan.adbanao.model.MyFollowedModel;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.status.StatusDetailsActivity;
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.StickerContentProvider;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the social jobs rest on: the caption plan gate, the sticker provider, follows and statuses. */
public class SocialRulesTest extends AppTestBase {

    // ---- captions ------------------------------------------------------------------------------

    @Test
    public void freePlanCannotCopyCaptions() throws Exception {
        signInReturningUser("+919800000002");
        // The plan must be set before `openCaptionTabs`, because the screen reads it when it
        // starts; under the "free" membership the upgrade button is expected to show.
        DeepLinkHandler.subscribePlan = plan("free");
        MessageTemplateTabActivity tabs = openCaptionTabs();
        assertTrue(tabs.findViewById(R.id.upgradeNowButton).isShown());

        // The tap still reaches the copy control, so the assertions below show that the plan gate,
        // not a missing row, stops the copy.
        copyFirstFestivalCaption(tabs);

        ClipboardManager clipboard = (ClipboardManager) tabs.getSystemService(Context.CLIPBOARD_SERVICE);
        // Under the free plan the copy must leave the clipboard empty and raise the premium-only
        // toast instead.
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(tabs.getString(R.string.this_future_is_only_available_to_premium), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPlanCopiesCaptions() throws Exception {
        signInReturningUser("+919800000003");
        // Under the "monthly_unlimited" membership the upgrade button is expected to be hidden.
        DeepLinkHandler.subscribePlan = plan("monthly_unlimited");
        MessageTemplateTabActivity tabs = openCaptionTabs();
        assertFalse(tabs.findViewById(R.id.upgradeNowButton).isShown());

        copyFirstFestivalCaption(tabs);

        ClipboardManager clipboard = (ClipboardManager) tabs.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must hold the first festival caption word for word.
        assertEquals("Wishing you a bright Diwali!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- sticker provider ----------------------------------------------------------------------

    @Test
    public void stickerProviderListsEachPackOnceAndKeepsTheLatest() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        // ".Greetings" is inserted twice, with version "1" and then "2". The query below expects
        // two rows, not three, with ".Greetings" first carrying version "2", so a repeated
        // identifier replaces its earlier pack.
        resolver.insert(StickerContentProvider.AUTHORITY_URI, pack(".Greetings", "Greetings", "1"));
        resolver.insert(StickerContentProvider.AUTHORITY_URI, pack(".Offers", "Offers", "1"));
        resolver.insert(StickerContentProvider.AUTHORITY_URI, pack(".Greetings", "Greetings", "2"));

        try (Cursor all = resolver.query(StickerContentProvider.AUTHORITY_URI, null, null, null, null)) {
            assertEquals(2, all.getCount());
            all.moveToFirst();
            assertEquals(".Greetings", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("2", all.getString(all.getColumnIndexOrThrow("image_data_version")));
        }
        // A stickers path for an identifier that was never inserted must return an empty cursor;
        // `getCount` is called on it, so a null result would fail the test.
        Uri unknown = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers/.Nothing");
        try (Cursor none = resolver.query(unknown, null, null, null, null)) {
            assertEquals(0, none.getCount());
        }
        // For asset paths, the MIME type is expected to follow the file extension: ".png" gives
        // image/png and ".webp" gives image/webp.
        assertEquals("image/png", resolver.getType(
                Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/.Offers/tray.png")));
        assertEquals("image/webp", resolver.getType(
                Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/.Offers/one.webp")));
    }

    // ---- follows -------------------------------------------------------------------------------

    @Test
    public void followedBrandsAreRememberedAndAnUnfollowForgetsThem() throws Exception {
        signInReturningUser("+919800000004");
        // `getResult` is read at once; the token is passed as the auth argument to every API call
        // in this test.
        String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
        follow(token, "follow");
        // The follow list is fetched again after each change, so the stored set matches the server
        // after both the follow and the unfollow.
        rememberFollows(token);
        assertEquals(Collections.singleton("1"), followedBrands());

        follow(token, "unfollow");
        rememberFollows(token);
        assertTrue(followedBrands().isEmpty());
    }

    // ---- statuses ------------------------------------------------------------------------------

    @Test
    public void watchedStatusesComeAfterTheUnwatchedOnes() throws Exception {
        signInReturningUser("+919800000005");
        // Item "1" is marked watched before the activity starts. The pages below are therefore
        // expected in the order item 2, then item 1.
        AppUtilsKt.saveStringSet("watched_status_video", Collections.singleton("1"));
        StatusDetailsActivity status = start(new Intent(ApplicationProvider.getApplicationContext(), StatusDetailsActivity.class));
        ViewPager2 pager = status.findViewById(R.id.viewpager);
        // Waits up to 10 seconds for the adapter to hold exactly two pages before any page is
        // read.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2, 10_000);

        assertEquals(2, ((StatusImageFragment) status.getPageEntries().get(0).getFragment()).requireArguments()
                .<app.status2.StatusListModel>getParcelable("status_list").itemId);
        assertEquals(1, ((StatusImageFragment) status.getPageEntries().get(1).getFragment()).requireArguments()
                .<app.status2.StatusListModel>getParcelable("status_list").itemId);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static SubscribePlan plan(String membership) {
        // The membership string fills both the second and the fourth constructor argument; the
        // other values stay fixed in each plan.
        return new SubscribePlan(10, membership, "2099-12-31", membership, null, 0, 0, null, null);
    }

    private static MessageTemplateTabActivity openCaptionTabs() {
        ArrayList<MessageTemplateType> types = new ArrayList<>();
        // The type ids are "0" and "1", and the `position` extra of 1 opens the screen on the
        // festival tab.
        types.add(new MessageTemplateType("0", "My templates", null));
        types.add(new MessageTemplateType("1", "Festival wishes", null));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MessageTemplateTabActivity.class)
                .putParcelableArrayListExtra("message_template_type_list", types)
                .putExtra("position", 1);
        return start(intent);
    }

    private static void copyFirstFestivalCaption(MessageTemplateTabActivity tabs) {
        // The festival tab's fragment is found with "1", the id of the festival type.
        PositionDialog festival = SocialJobsTest.fragment(tabs, PositionDialog.class, "1");
        RecyclerView list = festival.requireView().findViewById(R.id.rv_myPoster);
        // The caption test depends on the festival list holding exactly two captions.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10_000);
        // `textView6` in row 0 is the control both caption tests tap to copy.
        click(SocialJobsTest.row(list, 0).findViewById(R.id.textView6));
    }

    private static ContentValues pack(String id, String name, String version) {
        ContentValues values = new ContentValues();
        // The id, name and version are joined into the JSON without escaping, so test values must
        // not contain quotes or backslashes.
        values.put("stickerPack", "{\"identifier\":\"" + id + "\",\"name\":\"" + name + "\",\"publisher\":\"AdBanao\","
                + "\"trayImageFile\":\"tray.png\",\"imageDataVersion\":\"" + version + "\",\"stickers\":[]}");
        return values;
    }

    private static void follow(String token, String action) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("action", action);
        body.put("brand_id", "1");
        // `body()` is dereferenced directly, so a failed HTTP call ends the test with an exception
        // rather than a failed assertion.
        assertTrue(ApiClient.INSTANCE.getApiService().followUnfollow(token, body).execute().body().isStatus());
    }

    private static void rememberFollows(String token) throws Exception {
        Map<String, String> body = new HashMap<>();
        // The user id comes from the "UserId" value stored during sign-in.
        body.put("user_id", AppUtilsKt.getStringValue("UserId"));
        SuperResponse<MyFollowedModel> followed = ApiClient.INSTANCE.getApiService().getFollowedIds(token, body).execute().body();
        // `onSuccess` is called directly with the server's response, as the app would call it
        // after the request. `followedBrands` then reads back what it stored.
        new FollowedBrandsCallback().onSuccess(followed);
    }

    private static Set<String> followedBrands() {
        // With the default of an empty set, a missing "followed_brand" key reads the same as no
        // follows, which the unfollow assertion relies on.
        return ApplicationProvider.getApplicationContext()
                .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                .getStringSet("followed_brand", Collections.emptySet());
    }
}
