/*
 * Removes one product entry from the business details form, keeping the activity's productItems
 * list and the product views in linearEvriTiaProducts in step. At least one product must remain:
 * with a single entry left, only a toast is shown.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class RemoveProductClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;
    public final View productLayout;

    public RemoveProductClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, View productLayout) {
        this.activity = evriTiaBusinessDetailsActivity;
        this.productLayout = productLayout;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity = this.activity;
        View productLayout = this.productLayout;
        int i = EvriTiaBusinessDetailsActivity.INITIAL_VALUE;
        // The clicked row's view id is stored on the activity and is used below to find which
        // child view to remove.
        evriTiaBusinessDetailsActivity.pendingIndex = productLayout.getId();
        if (((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildCount() > 1) {
            // productItems follows the same order as the container's children, so the row's
            // position there is its list index. Example: with three rows, removing the middle one
            // gives index 1, and productItems.remove(1) drops its data.
            int indexOfChild = ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearEvriTiaProducts)).indexOfChild(productLayout);
            evriTiaBusinessDetailsActivity.productItems.remove(indexOfChild);
            // childCount is read once, before any view is removed. getChildAt returns null for
            // positions past the new end, which the null check skips. Each child carrying the
            // stored id is removed.
            int childCount = ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildCount();
            int childIndex = 0;
            while (childIndex < childCount) {
                View childAt = ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildAt(childIndex);
                if (childAt != null && childAt.getId() == evriTiaBusinessDetailsActivity.pendingIndex) {
                    ((LinearLayout) evriTiaBusinessDetailsActivity._$_findCachedViewById(R.id.linearEvriTiaProducts)).removeViewAt(childIndex);
                }
                childIndex++;
            }
            return;
        }
        Toast.makeText(evriTiaBusinessDetailsActivity, "Atleast 1 product details are required", Toast.LENGTH_SHORT).show();
    }
}
