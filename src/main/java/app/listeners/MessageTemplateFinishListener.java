/*
 * Closes the message template screen on click by finishing the activity it was given, with nothing
 * returned to the caller.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MessageTemplateActivity;

public final class MessageTemplateFinishListener implements View.OnClickListener {
    public final MessageTemplateActivity activity;

    public MessageTemplateFinishListener(MessageTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
