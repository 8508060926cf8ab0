/*
 * Opens a poster for editing by passing it to the owning HomePosterAdapter's callback
 * onPosterEdit. The poster is fetched from getPosters by the stored position when the click
 * happens.
 */
package app.ui.adapter;

public final class ListItemClickListener implements android.view.View.OnClickListener {

    public final HomePosterAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        owner.getCallback().onPosterEdit(owner.getPosters().get(position));
    }
    public ListItemClickListener(HomePosterAdapter homePosterAdapter, int position) {
        owner = homePosterAdapter;
        this.position = position;
    }
}
