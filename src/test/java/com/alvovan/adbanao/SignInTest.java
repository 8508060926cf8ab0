/*
 * Starts the app from its launcher as a new user and signs in by phone. It goes through the
 * welcome screen, grants the notification permission it asks for, enters +91 and a number, types
 * the code the backend issued, and lands on SubIndustrySelectActivity. The code is read from
 * backend.lastOtp, which is polled because it appears only after the app's request reaches the
 * backend. The final checks tie the Firebase user id to the number entered.
 */
package com.alvovan.adbanao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.alvovan.adbanao.util.SquarePinField;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Test;

/** Sign-in: welcome, phone number, the code the backend issued, then onboarding for a new user. */
public class SignInTest extends AppTestBase {

    @Test
    public void phoneNumberAndIssuedCodeSignInANewUser() {
        // next from the launched screen waits past the splash to the first screen it routes to,
        // which is welcome for a new install.
        Activity welcome = next(start(launcherIntent()), 20_000);
        // On API 33+ welcome asks a new install for the notification permission; the user allows it.
        Intent askForNotifications = shadowOf(welcome).getNextStartedActivity();
        // Robolectric records a permission request as a started activity whose action is
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, askForNotifications.getAction());
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        android.widget.Button agree = welcome.findViewById(R.id.bt_agree);
        // Requires a contrast of at least 4.5:1, the common minimum for body text, between the
        // text colour and the tint for the button's current state. The fallback colour 0 is
        // transparent, which calculateContrast rejects with an exception.
        assertTrue("Agree and continue reads on its amber", androidx.core.graphics.ColorUtils.calculateContrast(agree.getCurrentTextColor(), agree.getBackgroundTintList().getColorForState(agree.getDrawableState(), 0)) >= 4.5);
        click(welcome.findViewById(R.id.bt_agree));
        Activity verify = next(welcome, 10_000);
        assertTrue(verify instanceof VerifyNumberActivity);

        ((EditText) verify.findViewById(R.id.et_countryCode)).setText("+91");
        ((EditText) verify.findViewById(R.id.et_phoneNumber)).setText("9800000003");
        click(verify.findViewById(R.id.bt_verifyNumber));
        Activity otp = next(verify, 10_000);
        assertTrue(otp instanceof VerificationOtpActivity);

        // The backend keys the code by country code plus number, "+91" + "9800000003".
        waitUntil(() -> backend.lastOtp("+919800000003") != null, 20_000);
        ((SquarePinField) otp.findViewById(R.id.lineField)).setText(backend.lastOtp("+919800000003"));
        // Filling the pin field with the code is the only input given before waiting for the next
        // screen.
        Activity after = next(otp, 20_000);

        assertTrue(after instanceof SubIndustrySelectActivity);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // The uid is "user-" followed by the full number without its plus sign.
        assertEquals("user-919800000003", FirebaseAuth.getInstance().getUid());
    }
}
