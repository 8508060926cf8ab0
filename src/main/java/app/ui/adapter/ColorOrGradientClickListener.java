package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a ColorOrGradientAdapter item that handles the click event on a position within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a ColorOrGradientAdapter and a position.
 * When the position is clicked, it calls the onItemClick method of the adapter's callback with the position and false.
 *
 * @param adapter The ColorOrGradientAdapter associated with the listener
 * @param position The position associated with the clicked item
 */
public final class ColorOrGradientClickListener implements View.OnClickListener {
    public final ColorOrGradientAdapter adapter;
    public final int position;

    public ColorOrGradientClickListener(ColorOrGradientAdapter colorOrGradientAdapter, int position) {
        this.adapter = colorOrGradientAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener gets the colour value at the position, always with false.
        adapter.listener.onColorSelected((Integer) adapter.items.get(position), false);
    }
}
