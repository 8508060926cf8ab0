/*
 * Handles a click on a plan row in VideoListAdapter. The adapter's callback always hears about the
 * click first. The highlighted selection then moves only under the conditions below, and the
 * adapter state it changes is shared by every row of that adapter.
 */
package app.lottie.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SubscribePlan;

import java.util.Objects;

import app.util.DeepLinkHandler;

public final class PlanClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public PlanClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before any selection change, so it sees the old selectedId.
        adapter.callback.invoke(adapter.list.get(position), position);
        // A selectedId of -1 turns selection tracking off: clicks then never set an id.
        if (adapter.selectedId != -1) {
            SubscribePlan plan = DeepLinkHandler.subscribePlan;
            // Only premium members keep the selection highlighted
            if (Objects.equals(plan == null ? null : plan.getMembershipType(), "premium")) {
                adapter.selectedId = adapter.list.get(position).getId();
                // A full redraw is needed so the row that held the old highlight rebinds as well.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
