/*
 * Runnable that ends a loading step on ProductRequirementInfoActivity. It closes the given
 * progress dialog, redraws the activity's list through its adapter, and hides the selectImageView
 * layout.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAndRefreshTask implements Runnable {
    public final ProgressDialog2 dialog;

    public final ProductRequirementInfoActivity activity;

    public DismissAndRefreshTask(ProgressDialog2 dialog, ProductRequirementInfoActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog closes before the adapter check, so it is gone even when a missing adapter
        // makes the task throw.
        dialog.dismiss();
        RecyclerView.Adapter adapter = activity.mAdapter;
        // An unset mAdapter raises Kotlin's uninitialized-property exception, so the throw after
        // it is never reached.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        ((LinearLayout) activity._$_findCachedViewById(R.id.selectImageView)).setVisibility(View.GONE);
    }
}
