/*
 * Opens plan details for a tapped carousel item. It takes the first plan of the item at this
 * position in the response and finds the plan with the same id in the activity's lists. It then
 * starts PlanDetailsActivity with that whole list, the match's index and a plan type label. If no
 * list contains the id, the tap does nothing.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.model.ProPageCarousel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;
import com.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProPlanClickListener implements View.OnClickListener {
    public final int position;
    public final SuperResponse response;
    public final OldProVersionActivity activity;

    public ProPlanClickListener(SuperResponse response, int index, OldProVersionActivity activity) {
        this.response = response;
        this.position = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Object responseData = response.getResponse();
        Intrinsics.checkNotNull(responseData);
        // CollectionsKt.first throws NoSuchElementException when the carousel item's plan list is
        // empty.
        PricingPlan plan = (PricingPlan) kotlin.collections.CollectionsKt.first(((ProPageCarousel) ((List) responseData).get(this.position)).getPlan());
        // The tapped plan is looked up among the popular plans first, then among the custom plans.
        Iterable pricingIterable = activity.pricingPlans;
        // When the popular list is null, the custom list is never searched either.
        if (pricingIterable != null) {
            PricingPlan pricingPlan = null;
            Iterator iterator = pricingIterable.iterator();
            Object element;
            // Walks the list until an id matches; running out of elements leaves element null,
            // which sends the search on to the custom list.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!Intrinsics.areEqual(((PricingPlan) element).getId(), plan.getId()));

            pricingPlan = (PricingPlan) element;
            if (pricingPlan != null) {
                Intent intent = new Intent(activity, PlanDetailsActivity.class);
                intent.putExtra("plan_list", activity.pricingPlans);
                ArrayList<PricingPlan> plans = activity.pricingPlans;
                Intrinsics.checkNotNull(plans);
                // indexOf uses equals, so it returns the first entry equal to the match, and that
                // index becomes the starting page of the details screen.
                int intExtra = plans.indexOf(pricingPlan);
                intent.putExtra("position", intExtra);
                // Only this label differs between the two branches: the popular plan label here,
                // the custom plan label below.
                intent.putExtra("plan_type", activity.getResources().getString(R.string.popular_plan));
                activity.startActivity(intent);
            } else {
                Iterable discountedIterable = activity.discountedPlans;
                if (discountedIterable != null) {
                    PricingPlan pricingPlan2 = null;
                    Object element2;
                    // Same first-match search as above, written as a for loop that stops at the
                    // first matching id.
                    for (Iterator iterator2 = discountedIterable.iterator(); iterator2.hasNext(); ) {
                        element2 = iterator2.next();
                        if (Intrinsics.areEqual(((PricingPlan) element2).getId(), plan.getId())) {
                            pricingPlan2 = (PricingPlan) element2;
                            break;
                        }
                    }

                    pricingPlan = pricingPlan2;
                    if (pricingPlan != null) {
                        Intent intent = new Intent(activity, PlanDetailsActivity.class);
                        intent.putExtra("plan_list", activity.discountedPlans);
                        ArrayList<PricingPlan> plans = activity.discountedPlans;
                        Intrinsics.checkNotNull(plans);
                        int intExtra = plans.indexOf(pricingPlan);
                        intent.putExtra("position", intExtra);
                        intent.putExtra("plan_type", activity.getResources().getString(R.string.custom_plan));
                        activity.startActivity(intent);
                    }
                }
            }
        }

    }
}
