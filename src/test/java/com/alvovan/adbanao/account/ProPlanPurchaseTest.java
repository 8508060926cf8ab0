package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;

/**
 * Buying a pro plan from the drawer's Upgrade: the plans come from the backend, the buy button saves a
 * purchase lead and opens checkout. Checkout answers unpaid, so the plan stays free; only when the test
 * itself makes checkout answer paid does the plan become paid and the after-purchase screen open.
 */
public class ProPlanPurchaseTest extends AppTestBase {

    private static long leadsFor(String userId) {
        return backend.store().items("purchase_leads").stream()
                .filter(o -> userId.equals(o.has("user_id") ? o.get("user_id").getAsString() : null))
                .count();
    }

    private static OldProVersionActivity openProPage() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.rl_upgradePremiumDrawer));
        Activity pro = next(dashboard, 20_000);
        assertTrue(pro instanceof OldProVersionActivity);
        OldProVersionActivity page = (OldProVersionActivity) pro;
        waitUntil(() -> page.selectedPlan != null, 20_000);
        return page;
    }

    private static void buy(OldProVersionActivity page) {
        View buy = page.findViewById(R.id.rl_buySubscription);
        click(inReach(buy));
        settle(300);
        waitUntil(() -> buy.getVisibility() == View.VISIBLE, 20_000);
        settle(300);
    }

    /** The plan held in memory outlives the test; the next test starts without it. */
    @After
    public void forgetThePlan() {
        DeepLinkHandler.subscribePlan = null;
    }

    @Test
    public void unpaidCheckoutLeavesThePlanFreeAndPaidOneOpensIt() throws Exception {
        OldProVersionActivity page = openProPage();
        String userId = AppUtilsKt.getStringValue("UserId");
        long leadsBefore = leadsFor(userId);

        buy(page);
        assertEquals(leadsBefore + 1, leadsFor(userId));
        JsonObject lead = backend.store().items("purchase_leads").get(backend.store().items("purchase_leads").size() - 1);
        assertEquals(page.selectedPlan.getKeyId(), lead.get("plan_id").getAsString());
        assertNotEquals("paid", AppUtilsKt.getStringValue("membership_type"));
        assertTrue(DeepLinkHandler.subscribePlan == null
                || !"paid".equals(DeepLinkHandler.subscribePlan.getMembershipType()));
        assertNull(shadowOf(page).getNextStartedActivity());

        Checkout.setTestOutcomePaid("pay_test_1");
        buy(page);
        assertEquals("paid", AppUtilsKt.getStringValue("membership_type"));
        assertEquals("paid", DeepLinkHandler.subscribePlan.getMembershipType());
        // The after-purchase screen opens one second after the payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        Intent after = shadowOf(page).getNextStartedActivity();
        assertEquals(AfterProPlanPurchaseActivity.class.getName(), after.getComponent().getClassName());
    }

    @Test
    public void nextOnTheLastRegularPlanWrapsToTheFirstInOneTap() throws Exception {
        OldProVersionActivity page = openProPage();
        RecyclerView plans = page.findViewById(R.id.proPlanRecyclerView);
        int last = plans.getAdapter().getItemCount() - 1;
        plans.scrollToPosition(last); // the user swipes the list to its last plan
        click(shownRow(plans, last, 20_000)); // the row is taller than the test screen
        PlanDetailsActivity details = (PlanDetailsActivity) next(page, 20_000);
        ViewPager pager = details.findViewById(R.id.viewPagerProPlan);
        assertEquals(last, pager.getCurrentItem());

        // One tap on Next past the last plan shows the first plan again.
        click(inReach(details.findViewById(R.id.imageViewNext)));
        settle(300);
        assertEquals(0, pager.getCurrentItem());
        Fragment shown = details.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isResumed).findFirst().get();
        assertEquals("Monthly", ((TextView) shown.requireView().findViewById(R.id.textPlanName)).getText().toString());
    }
}
