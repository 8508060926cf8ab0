/*
 * Click handler that opens the activity's image picker dialog. It does the same thing as
 * UpdateMyProfileReloadListener, so either one can be attached.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;

public final class UpdateMyProfileRefreshListener implements View.OnClickListener {
    public final UpdateMyProfileActivity activity;

    public UpdateMyProfileRefreshListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showImagePickerDialog();
    }
}
