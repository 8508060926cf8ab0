/*
 * On click, reads the current plan's subscription id from the static DeepLinkHandler.subscribePlan
 * and builds a yes/no CommonDialog asking whether to cancel the subscription. It attaches a
 * TokenRefreshCallback carrying the activity and that id as the dialog's listener, then shows the
 * dialog on the activity's fragment manager under the tag PremiumDialog.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MyProfileActivity;
import com.alvovan.adbanao.model.SubscribePlan;
import com.adbanao.R;

import app.ui.dialog.CommonDialog;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class CancelSubscriptionClickListener implements View.OnClickListener {
    public final /* synthetic */ MyProfileActivity activity;

    @Override
    public final void onClick(View view) {
        MyProfileActivity myProfileActivity = this.activity;
        int i = MyProfileActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(myProfileActivity, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
        // Throws NullPointerException before any dialog is built if no plan is set or if the plan
        // has no subscription id.
        Intrinsics.checkNotNull(subscribePlan);
        String subscriptionId = subscribePlan.getSubscriptionId();
        Intrinsics.checkNotNull(subscriptionId);
        String string = myProfileActivity.getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.yes)");
        CommonDialog dialog = CommonDialog.newInstance(R.drawable.no_credit_error, "Cancel Subscription", "Do you want to cancel Subscription?", string, myProfileActivity.getString(R.string.no));
        // The id string is captured when the click happens, so the callback works with the plan
        // that was current when the dialog opened.
        dialog.listener = new TokenRefreshCallback(myProfileActivity, subscriptionId);
        dialog.show(myProfileActivity.getSupportFragmentManager(), "PremiumDialog");
    }

    public /* synthetic */ CancelSubscriptionClickListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }
}
