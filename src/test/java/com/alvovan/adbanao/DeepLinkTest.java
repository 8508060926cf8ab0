/*
 * Signs in a returning user, then starts the splash screen with a VIEW intent for a page link, a
 * tracker link with an id, or a tracker link without one, and checks which screens open in turn.
 * opensHowToUse runs the two links that must end on the how-to-use screen.
 */
package com.alvovan.adbanao;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.HowToUseActivity;
import com.alvovan.adbanao.activities.SplashActivity;
import org.junit.Test;

/**
 * An adbanao:// link with ?page= goes through the splash to the dashboard, which opens that page; so
 * does a tracker link, once the backend has resolved its id to the link it stands for.
 */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void pageLinkOpensItsScreenFromTheDashboard() throws Exception {
        opensHowToUse("adbanao://open?page=how_to_use");
    }

    @Test
    public void seededTrackerLinkOpensItsScreenFromTheDashboard() throws Exception {
        opensHowToUse("https://link-tracker.example/?id=welcome");
    }

    @Test
    public void trackerLinkWithoutIdStillOpensTheDashboard() throws Exception {
        signInReturningUser("+919800000005");
        // Setting the component sends the link straight to SplashActivity instead of resolving it
        // through intent filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link-tracker.example/"))
                .setComponent(new ComponentName(ApplicationProvider.getApplicationContext(), SplashActivity.class));

        // Without an id there is no page to open, so the test only requires the dashboard to come
        // next.
        assertTrue(next(start(link), 20_000) instanceof DashboardActivity);
    }

    private static void opensHowToUse(String url) throws Exception {
        signInReturningUser("+919800000005");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setComponent(new ComponentName(ApplicationProvider.getApplicationContext(), SplashActivity.class));

        Activity dashboard = next(start(link), 20_000);
        assertTrue(dashboard instanceof DashboardActivity);
        // The page is looked for as the activity started by the dashboard, not by the splash, so
        // the dashboard must be the one that forwards the link.
        Activity page = next(dashboard, 20_000);
        assertTrue(page instanceof HowToUseActivity);
    }
}
