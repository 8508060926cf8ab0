/*
 * Opens Refer & earn from the drawer, waits for the link text, and checks the link three ways. Its
 * link query parameter must name the user, a brands record must hold the same link, and the share
 * button must start a chooser wrapping a send intent whose text ends with it.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * Refer & earn from the drawer: the screen builds the user's referral link (invited_by=<UserId>), shows it,
 * saves it with the user's details in the backend, and shares it through the chooser.
 */
public class ReferAndEarnTest extends AppTestBase {

    @Test
    public void theReferralLinkIsShownSavedAndShared() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.referAndEarn));
        Activity next = next(dashboard, 20_000);
        assertTrue(next instanceof ReferAndEarnActivity);
        TextView code = next.findViewById(R.id.tv_referCode);
        // Polls until the text starts with http, which is taken to mean the link has been set.
        waitUntil(() -> code.getText().toString().startsWith("http"), 10_000);

        String link = code.getText().toString();
        String userId = AppUtilsKt.getStringValue("UserId");
        // The shown link wraps the real one in its link query parameter, and Uri.parse decodes
        // that parameter before the comparison.
        assertEquals("https://www.brand.example/?invited_by=" + userId, Uri.parse(link).getQueryParameter("link"));
        waitUntil(() -> {
            for (JsonObject o : backend.store().items("brands")) {
                // Any brands record may hold the link; has() guards records that lack the field.
                if (o.has("my_referral_link") && link.equals(o.get("my_referral_link").getAsString())) return true;
            }
            return false;
        }, 20_000);

        click(inReach(next.findViewById(R.id.iv_more)));
        Intent chooser = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }
}
