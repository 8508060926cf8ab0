package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.billing.CreditManager;
import app.ui.dialog.LowCreditDialog;
import app.ui.dialog.TemplatePreviewDialog;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.SubscribePlan;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;

/**
 * The credit gate the editor jobs rest on (CreditManager): which plans let an action of a given cost
 * through, how a missing plan is fetched, and what using and consuming credits change.
 */
public class CreditGateTest extends EditorTestBase {
    private final CreditManager gate = new CreditManager();
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The plan field is static and outlives a test, so it is cleared before each one; a plan left
     * over from an earlier test would answer at once, and the fetch tests would never fetch.
     */
    @Before
    public void noCachedPlan() {
        DeepLinkHandler.subscribePlan = null;
    }

    @Test
    public void aFreePlanPassesOnlyWhileItsCreditsCoverTheCost() {
        // With 3 credits a cost of 3 passes and a cost of 4 fails, so the rule checked is credits
        // >= cost.
        cache("free", null, 3);
        assertTrue(allows(3));
        assertFalse(allows(4));
        // A null credits argument leaves user_credit out of the JSON, so Gson leaves the field
        // null.
        cache("free", null, null);
        assertFalse("missing credits count as none", allows(1));
    }

    @Test
    public void aBrandBoosterPlanCountsOnlyItsExpiryDate() {
        // Tomorrow's expiry with 0 credits still allows a cost of 5, and yesterday's expiry with
        // 100 credits refuses a cost of 1, so credits play no part for this plan.
        cache("brand_booster", day(+1), 0);
        assertTrue(allows(5));
        cache("brand_booster", day(-1), 100);
        assertFalse(allows(1));
    }

    @Test
    public void anyOtherPaidPlanNeedsBothTimeAndCredits() {
        cache("yearly", day(+10), 2);
        assertTrue(allows(2));
        assertFalse(allows(3));
        // The credits pass here (50 against a cost of 1), but an expiry date in the past refuses
        // the action anyway.
        cache("yearly", day(-1), 50);
        assertFalse(allows(1));
    }

    @Test
    public void withoutACachedPlanTheUsersPlanIsFetchedFirst() throws Exception {
        signInReturningUser("+919800000101");
        backend.store().setUserPlan(AppUtilsKt.getStringValue("UserId"), "free", null, 2);
        // The fetched plan is stored in the static field, which is why its credit count can be
        // read back afterwards.
        assertTrue(allowsAfterFetch(2));
        assertEquals(Integer.valueOf(2), DeepLinkHandler.subscribePlan.getUserCredit());
    }

    @Test
    public void aFetchedPaidPlanPastItsExpiryIsTreatedAsFreeWithoutCredits() throws Exception {
        signInReturningUser("+919800000102");
        // The plan expired three days ago; the fetch replaces it with a free plan with 0 credits
        // instead of keeping the 50 credits.
        backend.store().setUserPlan(AppUtilsKt.getStringValue("UserId"), "yearly", day(-3), 50);
        assertFalse(allowsAfterFetch(1));
        assertEquals("free", DeepLinkHandler.subscribePlan.getMembershipType());
        assertEquals(Integer.valueOf(0), DeepLinkHandler.subscribePlan.getUserCredit());
    }

    @Test
    public void usingCreditsTakesThemFromTheCachedPlanAndLogsTheUse() throws Exception {
        signInReturningUser("+919800000103");
        cache("free", null, 2);
        Object[] reply = new Object[1];
        // A cost of 3 from 2 credits takes the cached count to -1 at once, before the reply comes;
        // the reply itself arrives later, so it is waited for.
        gate.checkAndUseCredit("Download", "6", 3, (ok, message) -> {
            reply[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("may go below zero", Integer.valueOf(-1), DeepLinkHandler.subscribePlan.getUserCredit());
        waitUntil(() -> reply[0] != null, WAIT);
        assertEquals(Boolean.TRUE, reply[0]);
        assertTrue(backend.store().items("template_use_logs").stream()
                .anyMatch(o -> o.has("template_id") && "6".equals(o.get("template_id").getAsString())));
    }

    @Test
    public void consumingABackgroundRemovalCreditLowersTheCount() {
        // Starting from 2, a single consumeCredit leaves 1.
        DeepLinkHandler.pendingIndex = 2;
        gate.consumeCredit("41");
        assertEquals(1, DeepLinkHandler.pendingIndex);
    }

    @Test
    public void aFreeUserWithoutCreditsSavingAPremiumTemplateStopsAtTheLowCreditDialog() throws Exception {
        onWifi();
        signInReturningUser("+919800000104");
        String user = AppUtilsKt.getStringValue("UserId");
        backend.store().setUserPlan(user, "free", null, 0);
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        // Weekend Sale 50% (5) is a premium design of the category Business Offers.
        EditActivity editor = openTemplateFromCategoryTab(dashboard, "Business Offers", "5");

        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog preview = shown(editor, "TemplatePreviewDialog");
        click(preview.requireView().findViewById(R.id.titleTextView));

        LowCreditDialog prompt = shown(editor, LowCreditDialog.class.getSimpleName());
        assertEquals(Integer.valueOf(0), DeepLinkHandler.subscribePlan.getUserCredit());
        // No saved file and no use log for this user show that nothing went past the gate.
        assertNull(editor.filePath);
        assertFalse(backend.store().items("template_use_logs").stream()
                .anyMatch(o -> o.has("user_id") && user.equals(o.get("user_id").getAsString())));

        // The dialog says why and offers a purchase; its button opens the plans.
        View dialog = prompt.requireView();
        for (int id : new int[]{R.id.titleTextView, R.id.description, R.id.watchAdTextView}) {
            assertFalse(((TextView) dialog.findViewById(id)).getText().toString().isEmpty());
        }
        java.util.ArrayList<View> word = new java.util.ArrayList<>();
        // findViewsWithText matches the buy_credit string anywhere inside the button, not only its
        // exact text.
        dialog.findViewById(R.id.purchasePremiumButton).findViewsWithText(word, editor.getString(R.string.buy_credit), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(word.isEmpty());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageViewCloseLowCredit)).getDrawable());
        click(dialog.findViewById(R.id.purchasePremiumButton));
        // The purchase button starts an activity whose class name contains "Pro".
        assertTrue(shadowOf(editor).getNextStartedActivity().getComponent().getClassName().contains("Pro"));
        // Its other button says what it does: it opens the dashboard's Edit tab, to make a design of one's own.
        assertEquals(editor.getString(R.string.make_own_design), ((TextView) dialog.findViewById(R.id.watchAdTextView)).getText().toString());
        click(dialog.findViewById(R.id.watchAdTextView));
        DashboardActivity own = (DashboardActivity) next(editor, WAIT);
        // The dashboard turns to the page it was sent to 800 ms after it starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        waitUntil(() -> own.editFragment.isAdded() && !own.editFragment.isHidden(), WAIT);
    }

    /**
     * The answer has to be set before checkAccess returns; if the callback comes later,
     * assertNotNull fails instead of returning null.
     */
    private boolean allows(int cost) {
        Boolean[] answer = new Boolean[1];
        gate.checkAccess(context, cost, new View(context), ok -> {
            answer[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        assertNotNull("a cached plan answers at once", answer[0]);
        return answer[0];
    }

    private boolean allowsAfterFetch(int cost) {
        Boolean[] answer = new Boolean[1];
        gate.checkAccess(context, cost, new View(context), ok -> {
            answer[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> answer[0] != null, WAIT);
        return answer[0];
    }

    /**
     * Writes the same value to membership_type and user_plan. For example, cache("free", null, 3)
     * yields {"membership_type":"free","user_plan":"free","user_credit":3}.
     */
    private static void cache(String membership, String expiry, Integer credits) {
        String json = "{\"membership_type\":\"" + membership + "\",\"user_plan\":\"" + membership + "\""
                + (expiry == null ? "" : ",\"user_plan_expiry_date\":\"" + expiry + "\"")
                + (credits == null ? "" : ",\"user_credit\":" + credits) + "}";
        DeepLinkHandler.subscribePlan = new Gson().fromJson(json, SubscribePlan.class);
    }

    private static String day(int fromToday) {
        // The L suffix makes the multiplication long: 25 days is 2,160,000,000 ms, which is more
        // than int's 2,147,483,647. Locale.US keeps the digits ASCII for the yyyy-MM-dd text.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }
}
