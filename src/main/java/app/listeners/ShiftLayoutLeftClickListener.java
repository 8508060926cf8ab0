/*
 * Click listener that nudges the editor's selected layout 5 pixels to the left per tap by reducing
 * its x position, and does nothing when no layout is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

public final class ShiftLayoutLeftClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ShiftLayoutLeftClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = activity.selectedLayout;
        if (layout != null) {
            // setX works in pixels, so the step size on screen depends on the display density.
            layout.setX(layout.getX() - 5.0F);
        }
    }
}
