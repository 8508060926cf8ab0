/*
 * Click handler that finishes the profile update activity it holds, closing the screen without
 * saving anything entered there.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;

public final class UpdateMyProfileCloseListener implements View.OnClickListener {
    public final UpdateMyProfileActivity activity;

    public UpdateMyProfileCloseListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
