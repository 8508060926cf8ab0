/*
 * Row click handler for NeevPartyAdapter: it marks the clicked row as the selected one, redraws
 * the list, then hands the adapter's items, the stored position and its select callback to
 * AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PartySelectClickListener implements View.OnClickListener {
    public final int position;
    public final NeevPartyAdapter adapter;

    @Override
    public final void onClick(View view) {
        NeevPartyAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        NeevPartyAdapter categoryTypeAdapter2 = adapter;
        int i = position;
        // The selection is stored and every row is rebound before the callback runs, so the
        // callback already sees the new selected position.
        categoryTypeAdapter2.setSelectedPosition(i);
        categoryTypeAdapter2.notifyDataSetChanged();
        AppUtils.invokeListItem(categoryTypeAdapter2.getItems(), i, "list[position]", categoryTypeAdapter2.getSelectCallback());
    }

    public PartySelectClickListener(NeevPartyAdapter categoryTypeAdapter2, int i) {
        this.adapter = categoryTypeAdapter2;
        this.position = i;
    }
}
