/*
 * Click handler on the edit screen that nudges the currently selected layout. Each tap adds to its
 * Y position, so repeated taps keep moving it further.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of View.OnClickListener */
public final class LayoutNudgeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public LayoutNudgeClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Moves the selected layout down by 5 pixels
        RelativeLayout layout = this.activity.selectedLayout;
        // With no selection the tap does nothing. Otherwise, a layout at y 100, for example, moves
        // to 105.
        if (layout != null) {
            layout.setY(layout.getY() + 5.0F);
        }
    }
}
