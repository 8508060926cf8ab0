/*
 * Opens an email composer from HelpCenterActivity through an app chooser, addressed to the
 * email-id string resource and given a fixed subject.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.HelpCenterActivity;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class SendEmailClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    public SendEmailClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // ACTION_SENDTO with a mailto: URI limits the choices to apps that handle email links.
        Intent intent = new Intent("android.intent.action.SENDTO",
                Uri.parse(Intrinsics.stringPlus("mailto:", activity.getString(R.string.adbanao_email_id))));
        intent.putExtra("android.intent.extra.SUBJECT", "Queries from Sample App");
        // The body text is set to the same email address as the recipient.
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.adbanao_email_id));
        activity.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
