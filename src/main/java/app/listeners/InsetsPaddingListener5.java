package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import app.util2.AppUtils;

/**
 * Holds no state, so one shared instance serves every view.
 */
public final class InsetsPaddingListener5 implements m.k.j.v_2 {
    public static final InsetsPaddingListener5 instance = new InsetsPaddingListener5();

    @Override
    public final m.k.j.r0 a(View v, m.k.j.r0 insets) {
        int i = EditActivity.defaultCode;
        m.k.c.e insetsCompat = AppUtils.checkedInsets(v, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Each call replaces the view's padding outright, so any padding set elsewhere is
        // overwritten.
        v.setPadding(insetsCompat.a_4, insetsCompat.b, insetsCompat.c, insetsCompat.d);
        return m.k.j.r0.b;
    }
}
