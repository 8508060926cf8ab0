package app.ui;

import android.widget.Toast;

import m.a.n.b;
import u.v.c.k_2;

import java.util.List;

/**
 * Checks the number of picked images before building the carousel. Counts from 2 to 10 inclusive
 * are accepted.
 */
public final class ImageSelectionListener3 implements b {

    public final CarouselFragment carouselFragment;

    public ImageSelectionListener3(CarouselFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public final void a(Object result) {
        CarouselFragment carouselFragment = this.carouselFragment;
        List list = (List) result;
        int defaultMode = CarouselFragment.DEFAULT_MODE;
        k_2.f(carouselFragment, "this$0");
        k_2.f(list, "uriList");
        // An empty list gets the minimum message, and 11 or more get the maximum one.
        if (list.size() < 2) {
            Toast.makeText(carouselFragment.requireContext(), "Please select minimum 2 images", 1).show();
        } else if (list.size() > 10) {
            Toast.makeText(carouselFragment.requireContext(), "Please select maximum 10 images", 1).show();
        } else {
            carouselFragment.handleSelectedImages(list);
        }
    }
}
