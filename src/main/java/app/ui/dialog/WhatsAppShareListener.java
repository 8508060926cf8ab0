/*
 * Opens a WhatsApp chat with the support number from remote config and a prefilled message, then
 * closes the no-access dialog.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.glide.RemoteConfigHelper;

public final class WhatsAppShareListener implements View.OnClickListener {
    public final NoAccessDialog dialog;

    public WhatsAppShareListener(NoAccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        NoAccessDialog dialog = this.dialog;
        // The config value is appended after the fixed "+91", so it must not repeat that prefix.
        String number = RemoteConfigHelper.remoteConfig.getString("support_whatsapp_number");
        String url = "https://api.whatsapp.com/send?phone=+91" + number
                + "&text=Interested%20in%20Multiple%20Business%20Accounts%20in%20PosterKit%20App";
        // A plain view intent on the link; the system decides which installed app handles it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        dialog.startActivity(intent);
        dialog.dismiss();
    }
}
