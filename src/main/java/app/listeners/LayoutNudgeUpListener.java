/*
 * Moves the editor's selected layout up by 5 pixels on each click.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

public final class LayoutNudgeUpListener implements View.OnClickListener {
    public final EditActivity activity;

    public LayoutNudgeUpListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = activity.selectedLayout;
        // Does nothing when no layout is selected.
        if (layout != null) {
            // setY is absolute, so the step is taken from the current Y, e.g. 120 becomes 115. No
            // lower limit is applied, so Y can go below zero.
            layout.setY(layout.getY() - 5f);
        }
    }
}
