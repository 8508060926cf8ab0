package app.collage.model;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base view of a picture-in-picture collage; callback is the screen that shows it.
 */
public class PipCollage extends RelativeLayout {
    public interface Callback {
    }

    public Callback callback;

    public PipCollage(Context context) {
        super(context);
    }
}
