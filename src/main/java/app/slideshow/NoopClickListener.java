package app.slideshow;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    /**
     * Stateless shared instance, so any number of views can use it.
     */
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    // Swallows the click without doing anything.
    @Override
    public final void onClick(View view) {
    }
}
