/*
 * Opens My profile from the dashboard drawer and checks city, GST and industry changes against the
 * backend and the stored UserData JSON. openProfile is the shared setup and also checks that back
 * sits in the top bar and that the city button can be reached. City results are read from two
 * places: the backend user record keyed by the signed-in uid, and UserData parsed with Gson into
 * UploadBrandDetailsModel. The GST helpers chain together: saveGst opens the dialog through
 * gstDialog, fills it, waits for it to close with its toast, and then clears the toast record.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * My profile from the drawer: choosing a city in the city search saves the city in the backend and in the
 * stored user details, which the profile then shows; the GST details saved there are read back.
 */
public class ProfileUpdateTest extends AppTestBase {

    private static MyProfileActivity openProfile() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.profileLinearLayoutView));
        Activity profile = next(dashboard, 20_000);
        assertTrue(profile instanceof MyProfileActivity);
        // A bar on top with back; under it the column, the city row on the first screen.
        View back = inReach(profile.findViewById(R.id.iv_myProfile_back));
        // The button's top, taken in decor-view coordinates, must be smaller than its own height,
        // which means it lies within one button height of the window top.
        assertTrue("back in the bar on top", placeOn(profile.getWindow().getDecorView(), back).top < back.getHeight());
        // Only the reach check matters here; the returned view is dropped.
        inReach(profile.findViewById(R.id.citySelectionButton));
        return (MyProfileActivity) profile;
    }

    @Test
    public void aChosenCityIsSavedAndReadBack() throws Exception {
        MyProfileActivity profile = openProfile();
        click(inReach(profile.findViewById(R.id.citySelectionButton)));
        // Types a partial query and picks the named result. The asserts below expect that choice
        // to fill in the city, taluka and state.
        chooseCity(profile, "kothr", "Kothrud");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Polls until the field appears, because the save reaches the backend after the pick
        // returns.
        waitUntil(() -> backend.store().user(uid).has("city_name"), 20_000);
        JsonObject user = backend.store().user(uid);
        assertEquals("Pune", user.get("city_name").getAsString());
        assertEquals("Pune City", user.get("taluka_name").getAsString());
        assertEquals("Maharashtra", user.get("state_name").getAsString());

        // UserData is parsed again on every poll until the state is written; only after that are
        // the other fields checked.
        waitUntil(() -> "Maharashtra".equals(
                new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class).getStateName()),
                10_000);
        UploadBrandDetailsModel saved =
                new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
        assertEquals("Pune City", saved.getTalukaName());
        // No country was typed, yet the saved details must name India after the city was chosen.
        assertEquals("India", saved.getCountryName());
    }

    /** GST details saved twice from the profile: the dialog opened again reads back the second. */
    @Test
    public void aSecondGstSaveIsReadBack() throws Exception {
        MyProfileActivity profile = openProfile();
        onWifi();
        // Two different values are saved in turn, so a dialog that still showed the first save
        // would fail the final asserts.
        saveGst(profile, "27ABCDE1234F1Z5", "Ratnagiri Hapus Traders");
        saveGst(profile, "27KLMNO5678P1Z3", "Konkan Kaju Bhandar");
        View dialog = gstDialog(profile);
        assertEquals("Konkan Kaju Bhandar", gst(dialog, R.id.businessNameTextInputLayout));
        assertEquals("27KLMNO5678P1Z3", gst(dialog, R.id.gstNumberTextInputLayout));
    }

    /** The GST dialog of the profile, opened, once the details it asks the backend for have landed. */
    private static View gstDialog(MyProfileActivity profile) {
        click(profile.findViewById(R.id.updateGstDetails));
        FragmentManager fragments = profile.getSupportFragmentManager();
        // Both the fragment and its view are required, since the fragment can be attached before
        // its view exists.
        waitUntil(() -> fragments.findFragmentByTag("GstDetailsDialog") != null && fragments.findFragmentByTag("GstDetailsDialog").getView() != null, 10_000);
        // Reaches the OkHttp dispatcher behind the Retrofit instance so the wait can see requests
        // that are still in flight.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.INSTANCE.getRetrofit().callFactory()).dispatcher();
        // Waits until no call is running and the main looper has nothing queued, so the fields
        // hold what the dialog loaded rather than its starting state.
        waitUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 10_000);
        return fragments.findFragmentByTag("GstDetailsDialog").requireView();
    }

    private static void saveGst(MyProfileActivity profile, String gstin, String name) {
        View dialog = gstDialog(profile);
        ((TextInputLayout) dialog.findViewById(R.id.gstNumberTextInputLayout)).getEditText().setText(gstin);
        ((TextInputLayout) dialog.findViewById(R.id.businessNameTextInputLayout)).getEditText().setText(name);
        ((TextInputLayout) dialog.findViewById(R.id.addressTextInputLayout)).getEditText().setText("Ratnagiri, Maharashtra");
        click(dialog.findViewById(R.id.saveButton));
        // A save counts as finished only when the dialog has gone and the success toast has been
        // shown.
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentByTag("GstDetailsDialog") == null
                && ShadowToast.showedToast("Gst details updated successfully"), 20_000);
        // Without this reset, the second saveGst could pass on the toast left by the first save.
        ShadowToast.reset();
    }

    private static String gst(View dialog, int layoutId) {
        return ((TextInputLayout) dialog.findViewById(layoutId)).getEditText().getText().toString();
    }

    @Test
    public void aCancelledCitySearchChangesNothing() throws Exception {
        MyProfileActivity profile = openProfile();
        String before = AppUtilsKt.getStringValue("UserData");
        click(profile.findViewById(R.id.citySelectionButton));
        // The city button starts the search for a result. The test takes that intent and starts
        // the search screen itself.
        Intent search = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity cities = start(search);
        click(cities.findViewById(R.id.backButton));
        assertTrue(cities.isFinishing());
        // Hands the search screen's result code and intent back to the profile, as the system
        // would once the screen finishes.
        shadowOf(profile).receiveResult(search, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        settle(500);
        // UserData must be exactly the same string it was before the search.
        assertEquals(before, AppUtilsKt.getStringValue("UserData"));
    }

    /** Change industry in the drawer: a word of an industry's description finds it ("dining": Restaurant, "Food and dining"). */
    @Test
    public void aWordOfAnIndustrysDescriptionFindsIt() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.changeIndustry));
        Activity change = next(dashboard, 20_000);
        RecyclerView industries = change.findViewById(R.id.subIndustryRecylerView);
        // Gym must be listed before filtering; after "dining" is typed, Restaurant must be found.
        row(industries, "Gym");
        ((EditText) change.findViewById(R.id.et_searchCountry)).setText("dining");
        row(industries, "Restaurant");
    }
}
