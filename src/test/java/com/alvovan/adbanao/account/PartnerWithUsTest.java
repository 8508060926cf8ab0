/*
 * Drives the partner flow from the dashboard drawer to the content-creator join screen, then
 * checks what the backend stored. Both tests share openJoinScreen as setup. The first test counts
 * partner_requests before it submits, so requestOf searches only entries added after that count
 * and an older request for the same user cannot satisfy it. The second test leaves the terms
 * checkbox unticked and expects no contact dialog fragment to be attached.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;
import com.alvovan.adbanao.activities.PartnerWithUsActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * Partner with us from the drawer: joining as a content creator, with the terms agreed and the contact
 * form filled, stores the request (bio, name, number) for the user in the backend; without the terms
 * agreed no form opens.
 */
public class PartnerWithUsTest extends AppTestBase {

    /** A request of the user among those stored after the first `from` requests. */
    private static JsonObject requestOf(String userId, int from) {
        // The list is fetched again on every call, so the polling wait below re-reads the store
        // each time it checks.
        java.util.List<JsonObject> requests = backend.store().items("partner_requests");
        // subList skips the first `from` items. When from equals the size the view is empty and
        // the method returns null; a from larger than the size would throw
        // IndexOutOfBoundsException.
        for (JsonObject o : requests.subList(from, requests.size())) {
            // Entries without user_id are skipped instead of failing on get. When several entries
            // match, the first one in store order is returned.
            if (o.has("user_id") && userId.equals(o.get("user_id").getAsString())) return o;
        }
        return null;
    }

    /**
     * Every hop asserts the type of the activity it reached, so a wrong navigation fails as an
     * assertion rather than as a ClassCastException at the final cast.
     */
    private static JoinAsContentCreatorActivity openJoinScreen() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.partnerWithUsView));
        Activity partner = next(dashboard, 20_000);
        assertTrue(partner instanceof PartnerWithUsActivity);
        click(partner.findViewById(R.id.bt_contentCreator));
        Activity join = next(partner, 10_000);
        assertTrue(join instanceof JoinAsContentCreatorActivity);
        return (JoinAsContentCreatorActivity) join;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void joiningAsContentCreatorStoresTheRequest() throws Exception {
        JoinAsContentCreatorActivity join = openJoinScreen();
        // Taken before anything is submitted, so requests already in the store are ignored by the
        // lookup.
        int before = backend.store().items("partner_requests").size();
        ((CheckBox) join.findViewById(R.id.checkBox)).setChecked(true);
        click(join.findViewById(R.id.joinButton));
        // Gives the dialog time to be added before it is looked up by its tag.
        settle(500);
        // If the dialog never opened, findFragmentByTag returns null and the next line fails with
        // a NullPointerException rather than an assertion.
        DialogFragment form = (DialogFragment) join.getSupportFragmentManager().findFragmentByTag("contactDialog");
        ((EditText) form.requireView().findViewById(R.id.tie_contactNameDialog)).setText("Asha Rao");
        ((EditText) form.requireView().findViewById(R.id.tie_contactNumberDialog)).setText("9800000001");
        ((EditText) form.requireView().findViewById(R.id.tie_contactMessageDialog)).setText("I make festival posters");
        // SEND comes after the fields, its word readable on the sheet's own card.
        android.widget.TextView send = form.requireView().findViewById(R.id.bt_contactSend);
        // Both positions are taken in the dialog's own view: the top of SEND must be at or below
        // the bottom of the message field's layout.
        assertTrue("SEND under the message", placeOn(form.requireView(), send).top
                >= placeOn(form.requireView(), form.requireView().findViewById(R.id.til_contactMessageDialog)).bottom);
        click(readable(send));

        // The stored request is matched against the UserId the app itself saved.
        String userId = AppUtilsKt.getStringValue("UserId");
        waitUntil(() -> requestOf(userId, before) != null, 20_000);
        JsonObject request = requestOf(userId, before);
        assertEquals("I make festival posters", request.get("bio").getAsString());
        assertEquals("Asha Rao", request.get("name").getAsString());
        assertEquals("9800000001", request.get("mobile_number").getAsString());
    }

    @Test
    public void withoutTheTermsAgreedNoFormOpens() throws Exception {
        // Same path as the first test, but the checkbox is left unchecked before Join is tapped;
        // after the pause no fragment with the dialog's tag may exist.
        JoinAsContentCreatorActivity join = openJoinScreen();
        click(join.findViewById(R.id.joinButton));
        settle(500);
        assertNull(((FragmentActivity) join).getSupportFragmentManager().findFragmentByTag("contactDialog"));
    }
}
