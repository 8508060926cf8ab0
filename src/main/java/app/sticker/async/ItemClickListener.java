/*
 * Handles clicks on one row of the category adapter. The row position is fixed when the listener
 * is built. On click, the category at that index in the adapter's current list goes to its item
 * click callback, so that index must still exist then.
 */
package app.sticker.async;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final WhatsAppCategoryAdapter adapter;
    public final int position;

    public ItemClickListener(WhatsAppCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WhatsAppCategoryAdapter categoryAdapter = adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        categoryAdapter.getItemClickCallback().invoke(categoryAdapter.getCategories().get(position));
    }
}
