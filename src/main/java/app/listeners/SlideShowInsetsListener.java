package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.activities.SlideShowMainActivity;

import app.util2.AppUtils;
import m.k.c.e;
import m.k.j.r0;
import m.k.j.v_2;

/**
 * Stateless insets listener shared as one instance. It pads the view so its content stays clear of
 * the inset areas.
 */
public final class SlideShowInsetsListener implements v_2 {
    public static final SlideShowInsetsListener INSTANCE = new SlideShowInsetsListener();

    @Override
    public final r0 a(View view, r0 windowInsets) {
        ImageView imageView = SlideShowMainActivity.downloadButton;
        // 135: system bars and display cutout
        e insets = AppUtils.getInsets(view, "v", windowInsets, "insets", 135, "insets.getInsets(\n      …utout()\n                )");
        // setPadding replaces the view's own padding, so padding from the layout is lost once
        // insets arrive.
        view.setPadding(insets.a_4, insets.b, insets.c, insets.d);
        return r0.b;
    }
}
