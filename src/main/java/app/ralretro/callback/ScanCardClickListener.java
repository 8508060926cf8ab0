/*
 * Opens ScanCardAtivity for a result.
 */
package app.ralretro.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ScanCardAtivity;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class ScanCardClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public ScanCardClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The scan result comes back to the activity's onActivityResult under scanCardRequestCode.
        activity.startActivityForResult(new Intent(activity, ScanCardAtivity.class), activity.scanCardRequestCode);
    }
}
