/*
 * Click handler that closes the brand list screen by finishing its activity. The clicked view is
 * not used.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ListBrandsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ListBrandsCloseClickListener implements View.OnClickListener {
    public final ListBrandsActivity activity;

    public ListBrandsCloseClickListener(ListBrandsActivity listBrandsActivity) {
        this.activity = listBrandsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
