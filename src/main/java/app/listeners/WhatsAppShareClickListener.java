/*
 * Builds a click-to-chat link from the help center screen's intent extras, with fallbacks for each
 * extra, and opens it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.HelpCenterActivity;
import com.adbanao.R;

/**
 * Opens a WhatsApp chat with the number and text from the intent extras, or the defaults.
 */
public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final HelpCenterActivity owner;

    @Override
    public final void onClick(View view) {
        String contactNumber = owner.getIntent().getStringExtra("contact_number");
        // A missing contact_number extra falls back to the number string resource; either value
        // follows a fixed prefix in the link.
        String prefix = "https://api.whatsapp.com/send?phone=+91"
                + (contactNumber == null ? owner.getString(R.string.adbanao_mobile_no) : contactNumber)
                + "&text=";
        String text = owner.getIntent().getStringExtra("text");
        // A missing text extra falls back to a fixed greeting placed after "&text=".
        String url = prefix + (text == null ? "Hello from ExampleApp" : text);
        Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
        whatsAppIntent.setData(Uri.parse(url));
        // ACTION_VIEW lets the system choose an app that handles the link.
        owner.startActivity(whatsAppIntent);
    }

    public WhatsAppShareClickListener(HelpCenterActivity owner) {
        this.owner = owner;
    }
}
