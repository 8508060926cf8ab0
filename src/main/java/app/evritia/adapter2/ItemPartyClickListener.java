/*
 * Click handler for one IndustryAdapter row: it keeps the adapter and the row position given at
 * construction and, on click, hands the adapter's current industry list, that position and its
 * industry-selection callback to AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPartyClickListener implements View.OnClickListener {
    public final int position;
    public final IndustryAdapter adapter;

    @Override
    public final void onClick(View view) {
        IndustryAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        IndustryAdapter industryAdapter = adapter;
        int i = position;
        AppUtils.invokeListItem(industryAdapter.getIndustries(), i, "list[position]", industryAdapter.getOnSelectIndustry());
    }

    public ItemPartyClickListener(IndustryAdapter industryAdapter, int i) {
        this.adapter = industryAdapter;
        this.position = i;
    }
}
