/*
 * Closes the slideshow screen on click by finishing the activity, which returns the user to
 * whatever lies below it in the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.UserSlideShowActivity;

public final class UserSlideShowCloseListener implements View.OnClickListener {

    public final UserSlideShowActivity activity;

    public UserSlideShowCloseListener(UserSlideShowActivity userSlideShowActivity) {
        this.activity = userSlideShowActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
