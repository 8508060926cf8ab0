/*
 * Click handler on the message-template tabs that opens DeepLinkHandler's pro page for the current
 * activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MessageTemplateTabActivity;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class MessageTemplateClickListener implements View.OnClickListener {
    public final MessageTemplateTabActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws if the activity is null, before any navigation starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeepLinkHandler instance = DeepLinkHandler.INSTANCE;
        instance.openProPage(activity);
    }

    public MessageTemplateClickListener(MessageTemplateTabActivity messageTemplateTabActivity) {
        this.activity = messageTemplateTabActivity;
    }
}
