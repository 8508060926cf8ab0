package app.status;

import android.view.View;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import m.k.j.r0;
import m.k.j.v_2;

/**
 * Shared stateless instance for the details screen. It pads the view with the four inset values
 * and returns r0.b rather than the incoming insets.
 */
public final class StatusDetailsInsetsListener implements v_2 {
  public static final StatusDetailsInsetsListener instance = new StatusDetailsInsetsListener();

  @Override
  public final r0 a(View view, r0 windowInsetsCompat) {
    int i = StatusDetailsActivity.START_POSITION  ;
    m.k.c.e insets = o.d.c.a.a.z0(view, "v", windowInsetsCompat, "insets", 135,
        "insets.getInsets(\n      \u2026utout()\n                )");
    view.setPadding(insets.a_4, insets.b, insets.c, insets.d);
    return r0.b;
  }
}
