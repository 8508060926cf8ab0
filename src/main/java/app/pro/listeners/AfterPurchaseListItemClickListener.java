/*
 * Routes a click on one list row to the deep link handler, using the row index captured when the
 * listener was built.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

import java.util.List;

import app.util.DeepLinkHandler;
import kotlin.Pair;

public final class AfterPurchaseListItemClickListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;
    public final List<Pair<Integer, String>> list;
    public final int pos;

    public AfterPurchaseListItemClickListener(AfterProPlanPurchaseActivity activity,
                                              List<Pair<Integer, String>> list,
                                              int pos) {
        this.activity = activity;
        this.list = list;
        this.pos = pos;
    }

    @Override
    public final void onClick(View view) {
        // The row is looked up at click time, not at construction, so an index beyond the list's
        // current size makes get throw. Only the second pair element is passed on, with the
        // activity as both arguments.
        DeepLinkHandler.INSTANCE.handleLink(activity, activity, list.get(pos).getSecond());
    }
}
