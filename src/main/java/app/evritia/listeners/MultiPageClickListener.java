/*
 * Opens AllEvriTiaActivity from the redesigned list screen when clicked, with the "common"
 * industry id and is_multipage set to 2.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;

public final class MultiPageClickListener implements View.OnClickListener {
    public final RedesignEvriTiaListActivity activity;

    public MultiPageClickListener(RedesignEvriTiaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final RedesignEvriTiaListActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, AllEvriTiaActivity.class);
        intent.putExtra("industry_id", "common");
        // CommonIndustryClickListener passes 1 here with the same industry id, so this extra alone
        // tells the two launches apart.
        intent.putExtra("is_multipage", 2);
        activity.startActivity(intent);
    }
}
