/*
 * Runs after a background-removal credit plan is bought. It hides the payment loader, adds the
 * selected plan's credits to the static DeepLinkHandler.pendingIndex counter, refreshes or hides
 * the credit label, logs an analytics event, and then schedules ProPlanPurchaseRunnable one second
 * later. The counter is shared state read by other code, and selectedCreditPlan must be set on the
 * activity before this runs.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.model.CreditPlansModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.DeepLinkHandler;

/**
 * Adds the purchased plan's credits, updates the credit label and logs the purchase to analytics.
 */
public final class BgRemovalPurchaseRunnable implements Runnable {
    public final BackgroundRemovalActivity activity;

    public BgRemovalPurchaseRunnable(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackgroundRemovalActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity._$_findCachedViewById(R.id.loader_payment).setVisibility(View.GONE);
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // The running total is read and then the plan's credit is added; e.g. 3 remaining plus a
        // 10-credit plan gives 13.
        int i = DeepLinkHandler.pendingIndex;
        CreditPlansModel model = activity.selectedCreditPlan;
        // With no selected plan this check throws, so neither the counter nor the label changes.
        kotlin.jvm.internal.Intrinsics.checkNotNull(model);
        deepLinkHandler.pendingIndex = i + model.getCredit();
        // A total above zero shows the credit_left text followed directly by the number; zero or
        // less hides the label.
        if (DeepLinkHandler.pendingIndex > 0) {
            ((TextView) activity._$_findCachedViewById(R.id.txt_credit_use)).setText(kotlin.jvm.internal.Intrinsics.stringPlus(activity.getResources().getString(com.adbanao.R.string.credit_left), DeepLinkHandler.pendingIndex));
        } else {
            ((TextView) activity._$_findCachedViewById(R.id.txt_credit_use)).setVisibility(View.GONE);
        }

        // The logged id is the credit count plus a suffix, e.g. a 10-credit plan logs 10_plan.
        String message = model.getCredit() + "_plan";
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("bg_removal_id", message);
        if (instance != null) {
            instance.logEvent("bg_removal_purchase", bundle);
        }

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ProPlanPurchaseRunnable(activity), 1000L);
    }
}
