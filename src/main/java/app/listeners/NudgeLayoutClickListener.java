/*
 * Click handler in the editor that moves the selected layout 5 pixels to the right on each tap.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

public final class NudgeLayoutClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public NudgeLayoutClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = activity.selectedLayout;
        // With no layout selected, the tap is ignored.
        if (relativeLayout != null) {
            relativeLayout.setX(relativeLayout.getX() + ((float) 5));
        }
    }
}
