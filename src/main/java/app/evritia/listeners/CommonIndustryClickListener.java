/*
 * Opens AllEvriTiaActivity from the redesigned list screen when clicked, passing the "common"
 * industry id and an is_multipage value of 1 as intent extras.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;

public final class CommonIndustryClickListener implements View.OnClickListener {
    public final RedesignEvriTiaListActivity activity;

    public CommonIndustryClickListener(RedesignEvriTiaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final RedesignEvriTiaListActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, AllEvriTiaActivity.class);
        intent.putExtra("industry_id", "common");
        // MultiPageClickListener opens the same screen with the same industry id but is_multipage
        // 2; this value is the only difference between the two launches.
        intent.putExtra("is_multipage", 1);
        activity.startActivity(intent);
    }
}
