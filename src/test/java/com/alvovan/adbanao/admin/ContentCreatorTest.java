package com.alvovan.adbanao.admin;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity;
import com.alvovan.adbanao.content_creator.activites.SettlementActivity;
import com.alvovan.adbanao.content_creator.activites.TrendsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J36: a partner content creator follows earnings, settlements, trends and guidelines. */
public class ContentCreatorTest extends AdminTestBase {

    private HomeMenuContentCreatorActivity openCreatorHome(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "partner");
        dashboard.findViewById(R.id.contentCreator).performClick();
        return next(dashboard, HomeMenuContentCreatorActivity.class);
    }

    private static JsonObject earning(String owner, String name, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("owner", owner);
        o.addProperty("template_id", 77);
        o.addProperty("template_name", name);
        o.addProperty("sample_image", "${BASE}files/seed/poster-77.png");
        o.addProperty("created_at", "2024-02-01 10:00:00");
        return o;
    }

    @Test
    public void settlementReportListsStoredEarnings() throws Exception {
        JsonObject credit = earning("user-919822200001", "Poster sale", 0);
        credit.addProperty("credit_amount", 1250.0);
        credit.addProperty("paid_by_admin", 0.0);
        backend.store().collection("settlements").add(credit);

        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200001");
        tap(home, home.getString(R.string.settlement));
        SettlementActivity settlements = next(home, SettlementActivity.class);

        waitForText(settlements, "Poster sale");
        waitForText(settlements, "\u20b9 1,250.00");
    }

    @Test
    public void posterWiseEarningsListStoredEarnings() throws Exception {
        JsonObject poster = earning("user-919822200002", "Diwali offer", 0);
        poster.addProperty("id", 5);
        poster.addProperty("purchase_type", "download");
        poster.addProperty("total_earning", 42.5);
        backend.store().collection("earnings").add(poster);

        HomeMenuContentCreatorActivity home = openCreatorHome("+919822200002");
        tap(home, home.getString(R.string.poster_wise_earning));
        PosterWiseEarningActivity earnings = next(home, PosterWiseEarningActivity.class);

        waitForText(earnings, "Diwali offer");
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
