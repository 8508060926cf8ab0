package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a GradientAdapter that handles the click event on the "Clear" button.
 *
 * <p>This class implements View.OnClickListener and is associated with a GradientAdapter.
 * When the "Clear" button is clicked, it calls the onGradientClick callback of the GradientAdapter with a null argument.
 *
 * @param adapter The GradientAdapter associated with the listener
 */
public final class ClearClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;

    public ClearClickListener(GradientAdapter gradientAdapter) {
        this.adapter = gradientAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Null stands for the clear choice, so the onGradientClick handler must accept a null
        // argument.
        adapter.getOnGradientClick().invoke(null);
    }
}
