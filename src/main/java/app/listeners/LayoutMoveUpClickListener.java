/*
 * Click handler that nudges EditActivity's edit layout 5 pixels up on each tap by lowering its Y
 * position; for example, Y 200 becomes 195.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutMoveUpClickListener implements View.OnClickListener{

    public final EditActivity activity;

    public LayoutMoveUpClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout relativeLayout = activity.editLayout;
        // If no edit layout is set, the tap does nothing. There is no lower bound, so repeated
        // taps can move the layout above the screen.
        if (relativeLayout != null) {
            relativeLayout.setY(relativeLayout.getY() - 5.0F);
        }
    }
}
