/*
 * Closes the user template screen by finishing its activity on click; the clicked view is not
 * read.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity;

public final class UserTemplateCloseListener implements View.OnClickListener {
    public final UserTemplateActivity activity;

    public UserTemplateCloseListener(UserTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
