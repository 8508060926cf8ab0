package app.sticker;

import android.graphics.RectF;

/**
 * Measuring state that {@link AutoSizeTextView} uses while fitting its text.
 */
public class AutoSizeHelper implements AutoSizeTextView.AutoSizeCallback {
    public final AutoSizeTextView owner;
    /**
     * Scratch box that resizeText fills with the measured text extent for each candidate size.
     */
    public final RectF bounds;

    public AutoSizeHelper(AutoSizeTextView owner) {
        this.owner = owner;
        this.bounds = new RectF();
    }
}
