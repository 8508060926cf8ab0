/*
 * Handles a click on a ColorAdapter entry. It marks its position as selected, sends that entry's
 * color string with surrounding whitespace trimmed to the color callback, then rebinds all rows.
 * For example, " #FF0000 " is sent as "#FF0000".
 */
package app.merchandise.detail.adapter;

import android.view.View;

import kotlin.text.StringsKt;

public final class SelectItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public SelectItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorAdapter adapter = this.adapter;
        adapter.setSelectedPosition(position);
        adapter.getItemSelecteColor().invoke(StringsKt.trim((CharSequence) (String) adapter.getColors().get(position)).toString());
        adapter.notifyDataSetChanged();
    }
}
