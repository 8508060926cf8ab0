/*
 * Opens a fixed website on click with an implicit view intent. If no installed app can handle it,
 * startActivity throws ActivityNotFoundException.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;

public final class ReferWebsiteClickListener implements View.OnClickListener {
    public final ReferAndEarnActivity activity;

    public ReferWebsiteClickListener(ReferAndEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.company.example"));
        activity.startActivity(intent);
    }
}
