/*
 * Opens the system image picker from the business details screen; the chosen image comes back to
 * the activity's onActivityResult.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public PickImageClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity = this.activity;
        int i = EvriTiaBusinessDetailsActivity.INITIAL_VALUE;
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The activity's removeBackgroundRequest field is the request code, so onActivityResult
        // must match that value to handle this pick.
        evriTiaBusinessDetailsActivity.startActivityForResult(intent, evriTiaBusinessDetailsActivity.removeBackgroundRequest);
    }
}
