/*
 * Starts LearnDetailsActivity from the stored activity on each tap, passing a category title
 * extra.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.learn.LearnDetailsActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class OpenLearnListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public OpenLearnListener(AfterProPlanPurchaseActivity afterProPlanPurchaseActivity) {
        this.activity = afterProPlanPurchaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        // A new explicit Intent is built per click, so no extras carry over between taps.
        Intent intent = new Intent(afterProPlanPurchaseActivity, LearnDetailsActivity.class);
        // The title is the same Learn string on every tap, whatever view was clicked.
        intent.putExtra("category_title", "Learn");
        afterProPlanPurchaseActivity.startActivity(intent);
    }
}
