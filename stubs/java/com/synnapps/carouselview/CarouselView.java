// Stand-in for the com.synnapps carouselview library (not served here): the same carousel as the
// you.thiago fork it was taken into, taking this package's ImageListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;

public class CarouselView extends you.thiago.carouselview.CarouselView {
    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListener(ImageListener imageListener) {
        super.setImageListener(imageListener::setImageForPosition);
    }
}
