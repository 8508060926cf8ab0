package app.listeners;

import android.view.View;

import app.util2.AppUtils;
import com.alvovan.adbanao.activities.BackgroundActivity;
import m.k.c.e;
import m.k.j.r0;
import m.k.j.v_2;

/**
 * Pads the view by the insets that AppUtils.getCheckedInsets returns. It holds no state, so one
 * shared INSTANCE serves every view.
 */
public final class BackgroundInsetsListener implements v_2 {
    public static final BackgroundInsetsListener INSTANCE = new BackgroundInsetsListener();

    @Override
    public final r0 a(View view, r0 windowInsetsCompat) {
        int i = BackgroundActivity.defaultCode;
        e insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      …utout()\n                )");
        view.setPadding(insets.a_4, insets.b, insets.c, insets.d);
        return r0.b;
    }
}
