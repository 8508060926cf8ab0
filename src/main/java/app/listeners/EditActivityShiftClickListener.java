/*
 * Nudges the edit screen's currently selected layout five pixels to the left on each click.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditActivityShiftClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivityShiftClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout layout = activity.selectedLayout;
        // With no selection, the click does nothing. For example, an x of 120 becomes 115 after
        // one click and 110 after two.
        if (layout != null) {
            layout.setX(layout.getX() - (float)5);
        }
    }
}
