package app.ralretro.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

/**
 * Removes one product row from linearEvriTiaProducts and its entry in newProductImageList. At
 * least one row always stays.
 */
public final class ProductRemoveClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;
    public final View layout;

    public ProductRemoveClickListener(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, View view) {
        this.activity = neevEvriTiaDetailsActivity;
        this.layout = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is stored even when the removal below is refused.
        activity.selectedProductLayoutId = layout.getId();
        int childCount = ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildCount();
        if (childCount > 1) {
            int indexOfChild = ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).indexOfChild(layout);
            // The list entry is removed by the row's position, so newProductImageList must stay in
            // the same order as the container's children.
            activity.newProductImageList.remove(indexOfChild);
            int currentChildCount = ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildCount();
            for (int i = 0; i < currentChildCount; i++) {
                View childAt = ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildAt(i);
                // Rows are matched by the id stored above, not by reference.
                if (childAt != null && childAt.getId() == activity.selectedProductLayoutId) {
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).removeViewAt(i);
                }
            }
        } else {
            Toast.makeText(activity, "Atleast 1 product details are required", Toast.LENGTH_SHORT).show();
        }
    }
}
