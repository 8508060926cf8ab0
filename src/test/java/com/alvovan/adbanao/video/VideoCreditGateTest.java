package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import app.cartoon.player.CartoonPlayerFragment;
import app.ui.dialog.LowCreditDialog;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.razorpay.Checkout;
import org.junit.Test;

/**
 * The credit gates of the video jobs stop an unpaid user where the code puts them: a premium
 * animated layout asks a free user without credits to go Pro before anything is recorded, and a
 * cartoon download asks a free member to go premium before anything is ordered; once Monthly
 * Unlimited is bought, the cartoon is given without credits.
 */
public class VideoCreditGateTest extends VideoTestBase {

    @Test
    public void aPremiumLayoutIsNotRecordedForAFreeUserWithoutCredits() throws Exception {
        DashboardActivity dashboard = openDashboardAsBrandedUser();
        plan("free", null, 0);
        onWifi();
        LottieVideoMackerActivity maker = layoutMaker(dashboard, true);

        click(inReach(maker.findViewById(R.id.ivDownloadLottieVideo)));
        LowCreditDialog upgrade = shown(maker.getSupportFragmentManager(), LowCreditDialog.class.getSimpleName());
        assertNotNull(upgrade);
        assertNull("no share dialog", maker.getSupportFragmentManager().findFragmentByTag("FreeUseShareDialog"));
        settle(1_000);
        assertNull("nothing recorded", newest(maker.getExternalFilesDir(null), ".mp4"));
    }

    @Test
    public void aCartoonIsNotOrderedForAFreeMemberUntilMonthlyUnlimitedIsBought() throws Exception {
        signInReturningUser(BRANDED_USER);
        DashboardActivity dashboard = openedByCartoonLink();
        plan("free", null, 50);
        CartoonPlayerFragment player = cartoonPlayer(dashboard);
        // the backend is shared by the run's tests: orders of earlier ones stay
        int orders = backend.store().items("cartoon_orders").size();

        click(player.requireView(), R.id.linear_browse_more);
        Fragment premium = shown(player.getChildFragmentManager(), "PremiumDialog");
        assertNotNull(premium);
        assertNull("no share dialog", player.getChildFragmentManager().findFragmentByTag("FreeUseShareDialog"));
        assertEquals("nothing ordered", orders, backend.store().items("cartoon_orders").size());
        assertEquals("no credit taken", Integer.valueOf(50), DeepLinkHandler.subscribePlan.getUserCredit());

        // Go premium: Monthly Unlimited, paid, brings no credits, and the cartoon is given.
        onWifi();
        click(premium.requireView(), R.id.rl_common_dialog_yes);
        OldProVersionActivity pro = started(player.requireActivity(), OldProVersionActivity.class);
        waitUntil(() -> pro.selectedPlan != null, WAIT);
        click(row(pro.findViewById(R.id.proPlanRecyclerView), "Monthly Unlimited"), R.id.rightArrow);
        Checkout.setTestOutcomePaid("pay_test_unlimited");
        click(pro.getWindow().getDecorView(), R.id.rl_buySubscription);
        waitUntil(() -> "paid".equals(DeepLinkHandler.subscribePlan.getMembershipType()), WAIT);
        assertEquals(Integer.valueOf(0), DeepLinkHandler.subscribePlan.getUserCredit());
        click(player.requireView(), R.id.linear_browse_more);
        assertNotNull(shown(player.getChildFragmentManager(), "FreeUseShareDialog"));
        assertNull("no low-credit dialog", player.getChildFragmentManager().findFragmentByTag(LowCreditDialog.class.getSimpleName()));
    }
}
