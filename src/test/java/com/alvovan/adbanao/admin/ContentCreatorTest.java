package com.alvovan.adbanao.admin;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity;
import com.alvovan.adbanao.content_creator.activites.SettlementActivity;
import com.alvovan.adbanao.content_creator.activites.TrendsActivity;

import org.junit.Test;

/** J36: a partner content creator follows earnings, settlements, trends and guidelines. */
public class ContentCreatorTest extends AdminTestBase {
    /** The creator whose earnings and settlements the backend's seed data holds. */
    private static final String SEED_CREATOR = "+919822200001";

    private HomeMenuContentCreatorActivity openCreatorHome(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "partner");
        openDrawer(dashboard);
        dashboard.findViewById(R.id.contentCreator).performClick();
        return next(dashboard, HomeMenuContentCreatorActivity.class);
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
}
