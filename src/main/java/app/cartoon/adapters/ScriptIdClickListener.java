/*
 * Click handler for one FontAdapter item. It marks the item as selected by its id in selectedFont,
 * then passes the same charactersList item to onItemClick.
 */
package app.cartoon.adapters;

import android.view.View;

public final class ScriptIdClickListener implements View.OnClickListener {
    public final FontAdapter adapter;

    /**
     * Index into charactersList, fixed when the listener is made.
     */
    public final int position;

    public ScriptIdClickListener(FontAdapter this$0, int i) {
        this.adapter = this$0;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FontAdapter fontAdapter = this.adapter;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fontAdapter, "this$0");
        // Stores the item's id rather than the position, then hands the item to onItemClick.
        fontAdapter.selectedFont = fontAdapter.charactersList.get(i).getId();
        fontAdapter.onItemClick.invoke(fontAdapter.charactersList.get(i));
    }
}
