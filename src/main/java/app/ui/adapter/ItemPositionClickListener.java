/*
 * Passes an item to the owning TemplateAdapter2's callback function. The item is taken from
 * owner.items by the stored position when the click happens, not when the row is bound.
 */
package app.ui.adapter;

public final class ItemPositionClickListener implements android.view.View.OnClickListener {

    public final TemplateAdapter2 owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.invoke(owner.items.get(position));
    }
    public ItemPositionClickListener(TemplateAdapter2 templateAdapter2, int position) {
        owner = templateAdapter2;
        this.position = position;
    }
}
