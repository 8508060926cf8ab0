package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ImageSliderViewActivity;

import app.util2.AppUtils;
import m.k.c.e;
import m.k.j.r0;
import m.k.j.v_2;

/**
 * Shared, stateless insets listener for the image slider. It pads the view so its content clears
 * the inset areas.
 */
public final class ImageSliderInsetsListener implements v_2 {
    public static final ImageSliderInsetsListener INSTANCE = new ImageSliderInsetsListener();

    @Override
    public final r0 a(View view, r0 windowInsets) {
        int defaultPosition = ImageSliderViewActivity.DEFAULT_POSITION;
        // 135: system bars and display cutout
        e insets = AppUtils.getInsets(view, "v", windowInsets, "insets", 135, "insets.getInsets(\n      …utout()\n                )");
        // setPadding replaces the layout's own padding with the inset values.
        view.setPadding(insets.a_4, insets.b, insets.c, insets.d);
        return r0.b;
    }
}
