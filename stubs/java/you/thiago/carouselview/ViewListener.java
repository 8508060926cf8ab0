// Stand-in for the you.thiago carouselview library (not served here): builds the whole view of one
// carousel page.
package you.thiago.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
