/*
 * Handles a tap on one IndustryAdapter row: it keeps the adapter and the row index from bind time
 * and, on click, hands that row's list entry to the sub-industry select callback.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterItemCallbackListener implements View.OnClickListener {
    public final IndustryAdapter adapter;
    public final int position;

    public AdapterItemCallbackListener(IndustryAdapter industryAdapter, int position) {
        this.adapter = industryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The list is indexed when the tap happens, not at bind time, so whatever entry sits at
        // this index then is the one reported.
        this.adapter.getSubIndustrySelectCallback().invoke(this.adapter.getList().get(this.position));
    }
}
