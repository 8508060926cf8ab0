/*
 * Click handler that nudges the edit activity's selected text layout up by 5 pixels per click and
 * does nothing when none is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditLayoutMoveUpListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditLayoutMoveUpListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = activity.selectedTextView;
        if (layout != null) {
            // Y grows downward, so subtracting moves the layout up: 120 becomes 115.
            layout.setY(layout.getY() - 5.0F);
        }
    }
}
