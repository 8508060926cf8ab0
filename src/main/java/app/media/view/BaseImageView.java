package app.media.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain image view that editor image layers build on.
 */
public class BaseImageView extends androidx.appcompat.widget.AppCompatImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
