/*
 * Opens a WhatsApp chat with the support number on click, then closes the purchase-cancelled
 * dialog.
 */
package app.ui.gst;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.glide.RemoteConfigHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final PurchaseCancelledDialog dialog;

    public WhatsAppClickListener(PurchaseCancelledDialog purchaseCancelledDialog) {
        this.dialog = purchaseCancelledDialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseCancelledDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.whatsapp.com/send?phone=+91");
        RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
        // The number comes from the remote config key "support_whatsapp_number", read at click
        // time.
        String e = RemoteConfigHelper.remoteConfig.getString("support_whatsapp_number");
        Intrinsics.checkNotNullExpressionValue(e, "remoteConfig.getString(\"support_whatsapp_number\")");
        sb.append(e);
        sb.append("&text=");
        Bundle arguments = this$0.getArguments();
        // Without dialog arguments, StringBuilder appends the literal text "null"; with arguments
        // but no "message" key, getString also gives null.
        sb.append(arguments == null ? null : arguments.getString("message"));
        String sb2 = sb.toString();
        // ACTION_VIEW with the built link lets the system choose an app to open it, and the dialog
        // is dismissed right after the activity starts.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(sb2));
        this$0.startActivity(intent);
        this$0.dismiss();
    }
}
