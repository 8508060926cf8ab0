/*
 * Click handler that shows the slideshow preview on its activity; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.UserSlideShowActivity;

public final class UserSlideShowClickListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    public UserSlideShowClickListener(UserSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSlideShowPreview();
    }
}
