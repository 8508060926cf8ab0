/*
 * Moves the currently selected layout on the edit screen 5 pixels down per click. Nothing moves
 * when no layout is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditMoveDownClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditMoveDownClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout relativeLayout = activity.selectedLayout;
        if (relativeLayout != null) {
            // Each click adds to the current Y, so three clicks move a layout from y 100 to 115.
            relativeLayout.setY(relativeLayout.getY() + 5.0f);
        }
    }
}
