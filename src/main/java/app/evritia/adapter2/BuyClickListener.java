/*
 * Click handler for a MyCardAdapter row's buy control: on click it fetches the card at the
 * position fixed at construction and passes it, tagged "buy", to the adapter's card-action
 * callback.
 */
package app.evritia.adapter2;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BuyClickListener implements View.OnClickListener {
    public final int position;
    public final MyCardAdapter adapter;

    @Override
    public final void onClick(View view) {
        MyCardAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        MyCardAdapter myCardAdapter = adapter;
        int i = position;
        Function2 onCardAction = myCardAdapter.getOnCardAction();
        // The stored index is applied to the current list, so a list that has shrunk below that
        // index makes get throw IndexOutOfBoundsException.
        Object item = myCardAdapter.getCards().get(i);
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        onCardAction.invoke("buy", item);
    }

    public BuyClickListener(MyCardAdapter myCardAdapter, int i) {
        this.adapter = myCardAdapter;
        this.position = i;
    }
}
