/*
 * On click, asks the DeepLinkHandler singleton to open the pro page, using the
 * ReferAndEarnActivity as its context.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class ReferEarnClickListener implements View.OnClickListener {
    /**
     * Held from construction; every click uses this same activity.
     */
    public final /* synthetic */ ReferAndEarnActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeepLinkHandler.INSTANCE.openProPage(activity);
    }

    public /* synthetic */ ReferEarnClickListener(ReferAndEarnActivity referAndEarnActivity) {
        this.activity = referAndEarnActivity;
    }
}
