/*
 * Opens a template's demo address in an external viewer when its link is clicked. Before that, it
 * logs a Firebase Analytics preview event carrying the template name. The template and the preview
 * activity are fixed at construction.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class EvriTiaLinkClickListener implements View.OnClickListener {
    public final app.evritia.model.EvriTiaTemplate evriTia;
    public final EvriTiaPreviewActivity activity;

    public EvriTiaLinkClickListener(app.evritia.model.EvriTiaTemplate evriTia, EvriTiaPreviewActivity activity) {
        this.evriTia = evriTia;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final app.evritia.model.EvriTiaTemplate evriTia = this.evriTia;
        final EvriTiaPreviewActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(evriTia, "$evriTia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        String name = evriTia.name;
        // A template without a name is still opened, but no event is logged for it.
        if (name != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            // The event carries one parameter, digi_card_name, which holds the template name.
            Bundle param = app.util2.AppUtils.newBundleOne("digi_card_name", name);

            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("digi_card_preview_view", param);
            }
        }
        // ACTION_VIEW lets the system pick an app for the URI; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(evriTia.demoUrl)));
    }
}
