package app.listeners;

import android.view.View;

/* Lambda implementation of View.OnClickListener */
public final class ReferAndEarnClickListener implements View.OnClickListener {
    /**
     * Shared stateless instance; clicks are deliberately ignored.
     */
    public static final ReferAndEarnClickListener instance = new ReferAndEarnClickListener();

    @Override
    public final void onClick(final View view) {
        // Intentionally does nothing.
    }
}
