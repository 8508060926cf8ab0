/*
 * On click, logs a politician_share analytics event with the politician's name. It then sends a
 * plain-text invitation built from the name and the politician's deeplink through a SEND intent.
 * activity.politician is read three times, and each read must be non-null or checkNotNull throws.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.PolticianDetailsActivity;
import com.alvovan.adbanao.model.PoliticianModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PoliticianShareClickListener implements View.OnClickListener {
    public final PolticianDetailsActivity activity;

    public PoliticianShareClickListener(PolticianDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PoliticianModel politician = activity.politician;
        Intrinsics.checkNotNull(politician);
        String name = politician.getName();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = AppUtils.newBundleOne("politician_name", name);
        // The event is logged only when an analytics instance was returned, and the share goes
        // ahead either way.
        if (analytics != null) {
            analytics.logEvent("politician_share", bundle);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        StringBuilder builder = AppUtils.newBuilderWithString("Create Birthday Posters & Videos for your Leader ");
        PoliticianModel politician1 = activity.politician;
        Intrinsics.checkNotNull(politician1);
        // After the helper's opening text come the name, then the invitation line, then the
        // deeplink; name "A" with deeplink "L" ends in "A in single click on Example App\nTry it
        // now for Free from:\nL".
        StringBuilder builder1 = builder.append((Object) politician1.getName())
                .append(" in single click on Example App\nTry it now for Free from:\n");
        PoliticianModel politician2 = activity.politician;
        Intrinsics.checkNotNull(politician2);
        intent.putExtra("android.intent.extra.TEXT", builder1.append((Object) politician2.getDeeplink()).toString());
        intent.setType("text/plain");
        // Starts without a chooser, and throws ActivityNotFoundException if no app handles a
        // text/plain SEND.
        activity.startActivity(intent);
    }
}
