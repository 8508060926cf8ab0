/*
 * Click handler bound to a MessageTemplateTabActivity that finishes it on tap and closes the tab
 * screen; the clicked view argument plays no part.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MessageTemplateTabActivity;

public final class FinishTabClickListener implements View.OnClickListener {
    public final MessageTemplateTabActivity activity;

    public FinishTabClickListener(MessageTemplateTabActivity messageTemplateTabActivity) {
        this.activity = messageTemplateTabActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
