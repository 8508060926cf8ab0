package com.alvovan.adbanao;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SplashActivity;
import com.alvovan.adbanao.activities.WelcomeActivity;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app from its launcher: a new user is routed to the welcome (sign-in) screen, a
 * returning user straight to the dashboard. tools/start.sh runs this class alone: each screen passed
 * is saved as a PNG under target/start/, and the activity reached is written to
 * target/start/report.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void newUserIsRoutedToWelcome() throws Exception {
        Activity splash = start(launcherIntent());
        File first = screenshot(splash, "new-user-1-" + splash.getClass().getSimpleName());
        Activity reached = next(splash, 20_000);
        File second = screenshot(reached, "new-user-2-" + reached.getClass().getSimpleName());
        report("new user", reached, first, second);
        assertTrue(reached instanceof WelcomeActivity);
    }

    @Test
    public void returningUserIsRoutedToDashboard() throws Exception {
        signInReturningUser("+919800000002");
        Activity splash = start(launcherIntent());
        File first = screenshot(splash, "returning-user-1-" + splash.getClass().getSimpleName());
        Activity reached = next(splash, 20_000);
        settle(2_000);
        File second = screenshot(reached, "returning-user-2-" + reached.getClass().getSimpleName());
        report("returning user", reached, first, second);
        assertTrue(reached instanceof DashboardActivity);

        // The dashboard keeps the user's bookmarks; the next start reads them back.
        waitUntil(() -> reached.getSharedPreferences(reached.getString(R.string.app_name), 0).contains("bookmark_list"), 20_000);
        assertTrue(next(start(launcherIntent()), 20_000) instanceof DashboardActivity);
    }

    private static void report(String who, Activity reached, File... screens) throws Exception {
        new File("target/start").mkdirs();
        try (FileWriter out = new FileWriter("target/start/report.txt", true)) {
            out.write(who + ": reached " + reached.getClass().getName() + "\n");
            for (File screen : screens) out.write(who + ": screen " + screen.getPath() + "\n");
        }
    }
}
