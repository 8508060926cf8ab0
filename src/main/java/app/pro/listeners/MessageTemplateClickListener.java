/*
 * Click listener that starts the message template screen, using the after-purchase activity as the
 * Intent's context; the clicked view is ignored.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.MessageTemplateActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class MessageTemplateClickListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public MessageTemplateClickListener(AfterProPlanPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MessageTemplateActivity.class));
    }
}
