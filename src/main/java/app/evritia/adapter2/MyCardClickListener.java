/*
 * Click handler for the body of one MyCardAdapter row: it keeps the adapter and row position given
 * at construction and, on click, hands the current card list, that position and the card-click
 * callback to AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MyCardClickListener implements View.OnClickListener {
    public final int position;
    public final MyCardAdapter adapter;

    @Override
    public final void onClick(View view) {
        MyCardAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        MyCardAdapter myCardAdapter = adapter;
        int i = position;
        AppUtils.invokeListItem(myCardAdapter.getCards(), i, "list[position]", myCardAdapter.getOnCardClick());
    }

    public MyCardClickListener(MyCardAdapter myCardAdapter, int i) {
        this.adapter = myCardAdapter;
        this.position = i;
    }
}
