/*
 * Click handler on the user slideshow screen that opens AudioClipActivity for a result under
 * audioRequestCode, but only after images have been chosen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.UserSlideShowActivity;

/* Lambda implementation of View.OnClickListener */
public final class UserSlideShowAudioClickListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    public UserSlideShowAudioClickListener(final UserSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // With an empty imagePaths list, a short toast asks the user to select images and no
        // activity is started.
        if (!this.activity.imagePaths.isEmpty()) {
            this.activity.startActivityForResult(new Intent(this.activity, AudioClipActivity.class), this.activity.audioRequestCode);
        } else {
            Toast.makeText(this.activity, "Select Images to apply audio", Toast.LENGTH_SHORT).show();
        }
    }
}
