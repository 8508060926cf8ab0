package com.alvovan.adbanao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Onboarding: a signed-in new user chooses an industry, is registered in the backend and lands on the dashboard. */
public class OnboardingTest extends AppTestBase {

    @Test
    public void choosingAnIndustryRegistersTheUserAndOpensTheDashboard() {
        FirebaseAuth.getInstance().signInWithCustomToken("user-919800000004");
        AppUtilsKt.saveString("UserId", "user-919800000004");

        Activity select = next(start(launcherIntent()), 20_000);
        assertTrue(select instanceof SubIndustrySelectActivity);

        RecyclerView industries = select.findViewById(R.id.subIndustryRecylerView);
        waitUntil(() -> industries.findViewHolderForAdapterPosition(0) != null, 20_000);
        industries.findViewHolderForAdapterPosition(0).itemView.performClick();
        String chosen = ((SubIndustrySelectActivity) select).selectedIndustry.getId();
        select.findViewById(R.id.saveAndContinueButton).performClick();

        Activity dashboard = next(select, 20_000);
        assertTrue(dashboard instanceof DashboardActivity);
        JsonObject user = backend.store().user("user-919800000004");
        assertEquals(chosen, user.get("sub_industry_id").getAsString());
    }
}
