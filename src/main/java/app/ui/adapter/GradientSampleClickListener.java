package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a GradientAdapter item.
 *
 * <p>This class implements View.OnClickListener and is associated with a GradientAdapter and a position.
 * When clicked, it calls the onGradientClick callback of the GradientAdapter with the gradient at position - 1 as the argument.
 *
 * @param adapter The GradientAdapter associated with the listener
 * @param position The position of the item that is being clicked
 */
public final class GradientSampleClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;
    public final int position;

    public GradientSampleClickListener(GradientAdapter gradientAdapter, int position) {
        this.adapter = gradientAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The list index is one less than the adapter position, so position must be at least 1. At
        // position 0 the lookup throws.
        adapter.getOnGradientClick().invoke(adapter.getGradients().get(position - 1));
    }
}
