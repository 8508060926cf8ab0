/*
 * Logs an analytics event when the card has a name, then always opens the card's layout link in a
 * VIEW intent.
 */
package app.ralretro.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;

/**
 * Logs the preview event and opens the card's layout link.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public PreviewClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTia card = activity.evriTia;
        // Analytics is skipped when either the card or its name is null. Skipping it doesn't stop
        // the link from opening below.
        if (card != null) {
            String name = card.getName();
            if (name != null) {
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                // The event carries the card name under "digi_card_name".
                Bundle bundle = AppUtils.newBundleOne("digi_card_name", name);
                if (instance != null) {
                    instance.logEvent("digi_card_preview_view", bundle);
                }
            }
        }
        NeevEvriTia current;
        // evriTia is read again rather than reused from above, so the link reflects the field at
        // this moment.
        activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse((current = activity.evriTia) == null ? null : current.getLayoutLink())));
    }
}
