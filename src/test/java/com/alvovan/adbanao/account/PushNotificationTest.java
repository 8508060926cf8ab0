/*
 * Feeds RemoteMessage objects straight into a messaging service built by Robolectric and follows
 * the notification it posts. message builds the bundle, onlyNotification requires that exactly one
 * notification was posted, and tap fires that notification's content intent and returns the
 * topmost started activity. Each test then checks where the tap leads: the dashboard with a
 * next_page extra, a subcategory list, the notification inbox, the splash screen with its type, or
 * welcome when UserData is empty. The last test calls onNewToken and polls the backend user record
 * for the token.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.HomeTest;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.NotificationActivity;
import com.alvovan.adbanao.activities.SplashActivity;
import com.alvovan.adbanao.activities.WelcomeActivity;
import com.alvovan.adbanao.app.MyFirebaseMessagingService;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Push messages: a data message shows a notification whose tap opens the screen its "type" names, and a
 * new messaging token is saved for the signed-in user in the backend.
 */
public class PushNotificationTest extends AppTestBase {

    /**
     * type is put first, so a "type" key among the data pairs would overwrite it.
     */
    private static RemoteMessage message(String type, String title, String body, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // data holds key-value pairs in order and must have even length; with an odd length, the
        // last key reads past the array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        // A message with a notification block, as FCM delivers it.
        bundle.putString("gcm.n.e", "1");
        // Title and body go under the keys that the notification block uses.
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        // The message is built from the bundle directly, with no delivery through the messaging
        // SDK.
        return new RemoteMessage(bundle);
    }

    /** The intent the notification's tap starts on top of its stack (Robolectric hands the newest first). */
    private static Intent tap(Notification notification) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // send fires the PendingIntent; idling the main looper lets the starts it causes be
        // recorded.
        notification.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first intent taken is the top of the stack. The loop then drains the rest, so a
        // later getNextStartedActivity call does not return the activities stacked below it.
        Intent top = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the stack below it
        }
        return top;
    }

    private static Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // A second posted notification fails here, because the tap below would otherwise be
        // ambiguous.
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void aBuyPremiumMessageOpensTheProPageOnTap() throws Exception {
        // Each test signs in with its own number.
        signInReturningUser("+919800000031");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Only type is set here; no extra data pairs are passed.
        service.onMessageReceived(message("buy_premium", "Go Pro", "Unlock every template"));

        Notification notification = onlyNotification();
        assertEquals("Go Pro", shadowOf(notification).getContentTitle().toString());
        assertEquals("Unlock every template", shadowOf(notification).getContentText().toString());

        Intent opened = tap(notification);
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        // The tap opens the dashboard, not the pro page; next_page carries the type forward.
        assertEquals("buy_premium", opened.getStringExtra("next_page"));
        // The 900 ms of idling below covers the 800 ms delay with 100 ms to spare.
        Activity dashboard = start(opened);
        // The dashboard handles next_page 800 ms after it starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        Activity next = next(dashboard, 20_000);
        assertTrue(next instanceof OldProVersionActivity);
    }

    @Test
    public void aCategoryMessageOpensTheTemplatesOfItsListAfterTheTabsLoadedOthers() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        // The category tab loads the lists of Diwali and Holi, the create tab those of Diwali and Weekend Sale.
        click(dashboard.findViewById(R.id.ll_category));
        settle(300);
        // Both tabs are visited first so that their lists are loaded before the message arrives;
        // the list the message opens must still be Diwali's alone.
        row(dashboard.findViewById(R.id.rv_categorySocial), "Holi");
        click(dashboard.findViewById(R.id.ll_edit));
        settle(300);
        row(dashboard.findViewById(R.id.rv_poster_subcategory), "Weekend Sale");

        // The message comes while the app is open; its notification is tapped.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("view_category_template", "Diwali", "New Diwali designs",
                "category_name", "Diwali", "subcategory_id", "11"));
        // Starts the intent from the tap; the idle that follows lets the opened screen's delayed
        // step run before the list is awaited.
        Activity opened = start(tap(onlyNotification()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        SubcategoryListActivity list = (SubcategoryListActivity) next(opened, 20_000);
        waitUntil(() -> !list.getTemplates().isEmpty(), 20_000);
        // Template names are joined in list order, so both the set and the order must match.
        assertEquals("Diwali Greetings,Diwali Offer", list.getTemplates().stream().map(t -> t.getTemplateName()).collect(java.util.stream.Collectors.joining(",")));
    }

    @Test
    public void aNotificationMessageOpensTheInboxOfStoredNotifications() throws Exception {
        signInReturningUser("+919800000006");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("notification", "News", "See what is new"));

        Activity inbox = start(tap(onlyNotification()));
        assertTrue(inbox instanceof NotificationActivity);
        View root = inbox.getWindow().getDecorView();
        // Waits for one stored item to appear, then requires the other one as well; both texts may
        // sit anywhere under the decor view.
        waitUntil(() -> HomeTest.findText(root, "Weekend sale designs") != null, 20_000);
        assertNotNull(HomeTest.findText(root, "New Diwali templates"));
    }

    @Test
    public void anUnknownTypeGoesThroughTheSplashWithItsType() throws Exception {
        signInReturningUser("+919800000032");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("refer_and_earn", "Invite friends", "Earn rewards"));

        Intent opened = tap(onlyNotification());
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // An unhandled type leads to the splash screen, with the type carried in the type extra.
        assertEquals("refer_and_earn", opened.getStringExtra("type"));
    }

    @Test
    public void withoutSavedUserDataTheTapOpensWelcome() throws Exception {
        // UserData is set to an empty string before the message arrives, and this test does no
        // sign-in.
        AppUtilsKt.saveString("UserData", "");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("home", "Hello", "New designs today"));

        Intent opened = tap(onlyNotification());
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSavedForTheSignedInUser() throws Exception {
        signInReturningUser("+919800000033");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Called directly on the service; the token is expected to reach the backend under the
        // current uid.
        service.onNewToken("fcm-token-33");

        waitUntil(() -> backend.store().user(uid).has("fcm_token"), 20_000);
        assertEquals("fcm-token-33", backend.store().user(uid).get("fcm_token").getAsString());
    }
}
