/*
 * Success callback for a Firebase dynamic link lookup. It copies the link's campaign_source query
 * parameter into DeepLinkHandler's static campaignSource field. A single shared INSTANCE serves
 * every registration, so the listener keeps no state of its own.
 */
package app.listeners;

import android.net.Uri;

import com.alvovan.adbanao.activities.WelcomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignLinkListener implements OnSuccessListener {

    public static final CampaignLinkListener INSTANCE = new CampaignLinkListener();

    @Override
    public final void onSuccess(Object result) {
        int invite_please = WelcomeActivity.INITIAL_VALUE;

        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
        // A null result, or a result that carries no link, ends the callback without storing
        // anything.
        if ((pendingDynamicLinkData == null ? null : pendingDynamicLinkData.getLink()) != null) {

            Uri link = pendingDynamicLinkData.getLink();

            Intrinsics.checkNotNull(link);

            String campaign_source = link.getQueryParameter("campaign_source");

            // A link without campaign_source leaves any earlier stored campaignSource in place
            // rather than clearing it.
            if (campaign_source != null) {
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
                DeepLinkHandler.campaignSource = campaign_source;
            }

        }

    }
}
