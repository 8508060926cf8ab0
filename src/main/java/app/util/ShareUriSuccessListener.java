/*
 * Success callback for a pending dynamic link lookup. A link found in the result is handed to
 * DeepLinkHandler along with the context and activity captured at construction.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import kotlin.jvm.internal.Intrinsics;

public final class ShareUriSuccessListener implements OnSuccessListener {
    public final Context context;
    public final Activity activity;

    @Override
    public final void onSuccess(Object data) {
        Context context = this.context;
        Activity activity = this.activity;
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) data;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // A successful lookup may still carry no link data, so both the data and its link are
        // checked, and either being null ends the call silently.
        if (linkData != null) {
            Uri link = linkData.getLink();
            if (link != null) {
                DeepLinkHandler.INSTANCE.handleUri(link, context, activity);
            }
        }
    }

    public ShareUriSuccessListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
