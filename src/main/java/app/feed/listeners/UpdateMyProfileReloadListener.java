/*
 * Click handler that asks the profile update activity to show its image picker dialog, the same
 * action that UpdateMyProfileRefreshListener performs.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;

public final class UpdateMyProfileReloadListener implements View.OnClickListener {
    public final UpdateMyProfileActivity activity;

    public UpdateMyProfileReloadListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showImagePickerDialog();
    }
}
