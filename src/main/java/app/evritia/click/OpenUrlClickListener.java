/*
 * Opens the stored URL through an ACTION_VIEW intent started from the dialog fragment, letting the
 * system choose which app displays it.
 */
package app.evritia.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final String url;
    public final DigitalCardDialogFragment fragment;

    public OpenUrlClickListener(String url, DigitalCardDialogFragment fragment) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
