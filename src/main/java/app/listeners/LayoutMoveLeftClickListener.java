/*
 * Click handler that nudges EditActivity's edit layout 5 pixels left on each tap by lowering its X
 * position; for example, X 100 becomes 95.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutMoveLeftClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public LayoutMoveLeftClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout relativeLayout = activity.editLayout;
        // If no edit layout is set, the tap does nothing. There is no lower bound, so repeated
        // taps can move the layout off screen.
        if (relativeLayout != null) {
            relativeLayout.setX(relativeLayout.getX() - 5.0F);
        }
    }
}
