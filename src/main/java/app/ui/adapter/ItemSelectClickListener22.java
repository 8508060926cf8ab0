/*
 * Reports a click to the owning HomeCtaAdapter2's onItemClick function. It passes the element of
 * owner.items at the stored position, read at click time.
 */
package app.ui.adapter;

public final class ItemSelectClickListener22 implements android.view.View.OnClickListener {

    public final HomeCtaAdapter2 owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        owner.onItemClick.invoke(owner.items.get(position));
    }
    public ItemSelectClickListener22(HomeCtaAdapter2 homeCtaAdapter2, int position) {
        owner = homeCtaAdapter2;
        this.position = position;
    }
}
