/*
 * Click handler for one EvriTiaAdapter row: it keeps the adapter and the row position given at
 * construction and, on click, hands the adapter's current card list, that position and its
 * card-click callback to AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final int position;
    public final EvriTiaAdapter adapter;

    @Override
    public final void onClick(View view) {
        EvriTiaAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        EvriTiaAdapter evriTiaAdapter = adapter;
        int i = position;
        AppUtils.invokeListItem(evriTiaAdapter.getCards(), i, "list[position]", evriTiaAdapter.getOnCardClick());
    }

    public ItemCallbackClickListener(EvriTiaAdapter evriTiaAdapter, int i) {
        this.adapter = evriTiaAdapter;
        this.position = i;
    }
}
