/*
 * Looks up the item at the stored position through HomeCtaAdapter's getItems at click time and
 * hands it to the function returned by getOnItemClick.
 */
package app.ui.adapter;

public final class ItemSelectClickListener3 implements android.view.View.OnClickListener {

    public final HomeCtaAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        owner.getOnItemClick().invoke(owner.getItems().get(position));
    }
    public ItemSelectClickListener3(HomeCtaAdapter homeCtaAdapter, int position) {
        owner = homeCtaAdapter;
        this.position = position;
    }
}
