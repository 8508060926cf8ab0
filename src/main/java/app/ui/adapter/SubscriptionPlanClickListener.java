/*
 * Handles a tap on a LottieVideoAdapter item. The tapped entry and its index always go to the
 * callback first; the highlighted selectedId moves to that entry only when a selection exists and
 * the cached subscribe plan's membership type is "premium".
 */
package app.ui.adapter;

import android.view.View;

import app.util.DeepLinkHandler;

import com.alvovan.adbanao.model.SubscribePlan;

public final class SubscriptionPlanClickListener implements View.OnClickListener {
    public final LottieVideoAdapter adapter;
    public final int position;

    public SubscriptionPlanClickListener(LottieVideoAdapter lottieVideoAdapter, int i) {
        this.adapter = lottieVideoAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.invoke(this.adapter.getList().get(this.position), this.position);
        // -1 means no item is highlighted; then the tap only reaches the callback and the list is
        // not redrawn.
        if (this.adapter.selectedId != -1) {
            SubscribePlan plan = DeepLinkHandler.subscribePlan;
            // Only premium members keep the highlighted plan in sync with the click
            if ("premium".equals(plan == null ? null : plan.getMembershipType())) {
                // The id is read from the list again at this index, then the list is redrawn so
                // the highlight follows it.
                this.adapter.selectedId = this.adapter.getList().get(this.position).getId();
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
