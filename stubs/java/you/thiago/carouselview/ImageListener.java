// Stand-in for the you.thiago carouselview library (not served here): fills the ImageView of one
// carousel page.
package you.thiago.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
