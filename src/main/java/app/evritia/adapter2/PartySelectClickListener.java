package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PartySelectClickListener implements View.OnClickListener {
    public final int position;
    public final CategoryTypeAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        CategoryTypeAdapter2 adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CategoryTypeAdapter2 categoryTypeAdapter2 = adapter;
        int i = position;
        // The selection is stored and every row redrawn before the callback runs, so the highlight
        // moves even if selectCallback changes screens.
        categoryTypeAdapter2.setSelectedPosition(i);
        categoryTypeAdapter2.notifyDataSetChanged();
        AppUtils.invokeListItem(categoryTypeAdapter2.getItems(), i, "list[position]", categoryTypeAdapter2.getSelectCallback());
    }

    public PartySelectClickListener(CategoryTypeAdapter2 categoryTypeAdapter2, int i) {
        this.adapter = categoryTypeAdapter2;
        this.position = i;
    }
}
