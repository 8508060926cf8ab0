/*
 * Marks a font row as selected and reports it through the owning FontAdapter's onFontClick
 * function.
 */
package app.ui.adapter;

public final class FontSelectClickListener implements android.view.View.OnClickListener {

    public final FontAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        // selectedFont is set before the callback runs, so the handler already sees the new name.
        // The listener itself does not refresh the adapter.
        owner.selectedFont = owner.getFonts().get(position).getFontName();
        owner.onFontClick.invoke(owner.getFonts().get(position));
    }
    public FontSelectClickListener(FontAdapter fontAdapter, int position) {
        owner = fontAdapter;
        this.position = position;
    }
}
