/*
 * Click handler for the collage screen that opens ElraTiaImagePickerActivity from the held
 * CollageActivity; the clicked view is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity;

public final class CollageClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollageClickListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // The collage activity is both the Intent's context and the launcher.
        activity.startActivity(new Intent(activity, ElraTiaImagePickerActivity.class));
    }
}
