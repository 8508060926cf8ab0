package com.alvovan.adbanao;

import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.alvovan.adbanao.activities.NotificationActivity;
import org.junit.Test;

/** The notification inbox lists the notifications the backend stores. */
public class NotificationListTest extends AppTestBase {

    @Test
    public void inboxListsStoredNotifications() throws Exception {
        signInReturningUser("+919800000006");
        NotificationActivity inbox = start(new Intent().setComponent(
                new ComponentName(ApplicationProvider.getApplicationContext(), NotificationActivity.class)));
        View root = inbox.getWindow().getDecorView();
        waitUntil(() -> HomeTest.findText(root, "Weekend sale designs") != null, 20_000);
        assertNotNull(HomeTest.findText(root, "New Diwali templates"));
    }
}
