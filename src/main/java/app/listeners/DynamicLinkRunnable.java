/*
 * Reads any Firebase Dynamic Link carried by WelcomeActivity's launch intent and passes the
 * resolved link data to the shared CampaignLinkListener.
 */
package app.listeners;

import android.app.Activity;

import com.alvovan.adbanao.activities.WelcomeActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkRunnable implements Runnable {

    public final WelcomeActivity activity;

    public DynamicLinkRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseDynamicLinks instance = FirebaseDynamicLinks.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseDynamicLinks.getInstance()");
        // Passing the activity to addOnSuccessListener ties the listener to that activity, so it
        // is removed when the activity stops.
        instance.getDynamicLink(this$0.getIntent()).addOnSuccessListener(this$0, CampaignLinkListener.INSTANCE);
    }
}
