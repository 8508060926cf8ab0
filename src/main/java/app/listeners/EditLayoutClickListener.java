package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

/**
 * Moves the bottom layout of EditActivity down by 5 pixels on every click.
 */
public final class EditLayoutClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = activity.rlBottom;
        // With no bottom layout the click does nothing; otherwise each click adds 5 pixels to the
        // current Y, so repeated clicks keep moving it down.
        if (layout != null) {
            layout.setY(layout.getY() + 5.0F);
        }
    }

    public EditLayoutClickListener(EditActivity activity) {
        this.activity = activity;
    }
}
