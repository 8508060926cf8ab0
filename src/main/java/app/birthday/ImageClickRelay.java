/*
 * Click listener that forwards a click on any view to the wrapped ImageView through
 * performClick(), so the ImageView's own click handling runs as if it had been tapped.
 */
package app.birthday;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickRelay implements View.OnClickListener {
    public final ImageView imageView;

    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        imageView.performClick();
        return;
    }

    public ImageClickRelay(ImageView imageView) {
        this.imageView = imageView;
    }
}
