/*
 * Receives the completed Firebase Messaging token task on the number verification screen. On
 * success it stores the token in the activity's fcmToken field and logs a fixed info line.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Reflection;

/* Lambda implementation of OnCompleteListener */
public final class FcmTokenCompleteListener implements OnCompleteListener<String> {
    public final VerifyNumberActivity activity;

    public FcmTokenCompleteListener(final VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task<String> task) {
        // A failed task changes nothing, so fcmToken keeps whatever value it had before.
        if (task.isSuccessful()) {
            String token = task.getResult();
            this.activity.fcmToken = token;
            // The log tag is the simple class name, and the token value itself is not included in
            // the message.
            Log.i(Reflection.getOrCreateKotlinClass(VerifyNumberActivity.class).getSimpleName(), " FCM Token Id received");
        }
    }
}
