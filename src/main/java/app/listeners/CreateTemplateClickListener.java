/*
 * Opens the create-template dialog for MessageTemplateTabActivity only when the current plan is
 * neither free membership nor a custom plan. Every other case gets a long toast saying the feature
 * is premium-only. The plan comes from the static subscribePlan held by DeepLinkHandler.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.MessageTemplateTabActivity;
import com.alvovan.adbanao.model.SubscribePlan;
import com.adbanao.R;

import app.ui.EditTemplateDialogFragment;
import app.util.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

public final class CreateTemplateClickListener implements View.OnClickListener {
    public final MessageTemplateTabActivity activity;

    public CreateTemplateClickListener(MessageTemplateTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageTemplateTabActivity activity = this.activity;
        int i = MessageTemplateTabActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
        // A null plan gives null for both fields, which matches neither string, so a missing plan
        // opens the dialog instead of the toast.
        if (!Intrinsics.areEqual(currentPlan == null ? null : currentPlan.getMembershipType(), "free")) {
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            if (!Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getUserPlan(), "custom_plan")) {
                EditTemplateDialogFragment editTemplateDialogFragment = new EditTemplateDialogFragment();
                // The dialog reports back through a MessageTemplateTabCallback bound to this
                // activity.
                editTemplateDialogFragment.setListener(new MessageTemplateTabCallback(activity));
                editTemplateDialogFragment.show(activity.getSupportFragmentManager(), "create_template");
                return;
            }
        }
        // A duration of 1 equals Toast.LENGTH_LONG.
        Toast.makeText(activity, R.string.this_future_is_only_available_to_premium, 1).show();
    }
}
