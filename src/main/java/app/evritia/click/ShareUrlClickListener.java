/*
 * Shares the stored card link as plain text. On click it builds an ACTION_SEND intent whose text
 * wraps the URL in a fixed greeting and sign-off, then starts it from the dialog fragment.
 */
package app.evritia.click;

import android.content.Intent;
import android.view.View;

public final class ShareUrlClickListener implements View.OnClickListener {
    public final String url;
    public final DigitalCardDialogFragment fragment;

    public ShareUrlClickListener(String url, DigitalCardDialogFragment fragment) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The URL is concatenated as is, so a null url would show up as the word null in the
        // message.
        String text = "Hello there,\n\nCheck my clickable Digital Business Card on below Link. You can download Card pdf & save in your Phone.\n\n"
                + url + "\n\nThank you";
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        fragment.startActivity(intent);
    }
}
