package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * My profile from the drawer: choosing a city in the city search saves the city in the backend and in the
 * stored user details, which the profile then shows.
 */
public class ProfileUpdateTest extends AppTestBase {

    private static MyProfileActivity openProfile() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        dashboard.findViewById(R.id.profileLinearLayoutView).performClick();
        Activity profile = next(dashboard, 20_000);
        assertTrue(profile instanceof MyProfileActivity);
        return (MyProfileActivity) profile;
    }

    @Test
    public void aChosenCityIsSavedAndReadBack() throws Exception {
        MyProfileActivity profile = openProfile();
        profile.findViewById(R.id.citySelectionButton).performClick();
        chooseCity(profile, "kothr", "Kothrud");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        waitUntil(() -> backend.store().user(uid).has("city_name"), 20_000);
        JsonObject user = backend.store().user(uid);
        assertEquals("Pune", user.get("city_name").getAsString());
        assertEquals("Pune City", user.get("taluka_name").getAsString());
        assertEquals("Maharashtra", user.get("state_name").getAsString());

        waitUntil(() -> "Maharashtra".equals(
                new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class).getStateName()),
                10_000);
        UploadBrandDetailsModel saved =
                new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
        assertEquals("Pune City", saved.getTalukaName());
        assertEquals("India", saved.getCountryName());
    }

    @Test
    public void aCancelledCitySearchChangesNothing() throws Exception {
        MyProfileActivity profile = openProfile();
        String before = AppUtilsKt.getStringValue("UserData");
        profile.findViewById(R.id.citySelectionButton).performClick();
        Intent search = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity cities = start(search);
        cities.findViewById(R.id.backButton).performClick();
        assertTrue(cities.isFinishing());
        shadowOf(profile).receiveResult(search, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        settle(500);
        assertEquals(before, AppUtilsKt.getStringValue("UserData"));
    }
}
