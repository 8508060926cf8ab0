/*
 * Click handler on the preview screen. It logs a digi_card_preview_view analytics event with the
 * template name, then opens the template's demoUrl in whatever app handles a VIEW intent.
 */
package app.evritia.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.evritia.model.EvriTiaTemplate;
import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PreviewLinkClickListener implements View.OnClickListener {

    public final EvriTiaTemplate evriTia;

    public final EvriTiaPreviewActivity activity;

    public PreviewLinkClickListener(EvriTiaTemplate evriTiaTemplate, EvriTiaPreviewActivity evriTiaPreviewActivity) {
        this.evriTia = evriTiaTemplate;
        this.activity = evriTiaPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaTemplate evriTia = this.evriTia;
        Activity activity = this.activity;
        String name = evriTia.name;
        // With a null name no event is logged, but the link still opens.
        if (name != null) {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("digi_card_name", name);
            // A null analytics instance skips only the event and does not stop the link from
            // opening.
            if (instance != null) {
                instance.logEvent("digi_card_preview_view", bundle);
            }
        }
        // Uri.parse throws NullPointerException on a null demoUrl. startActivity throws
        // ActivityNotFoundException when no app handles VIEW.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(evriTia.demoUrl)));
    }
}
