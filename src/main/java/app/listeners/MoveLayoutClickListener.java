/*
 * Click handler that moves the selected text sticker 5 pixels to the right on each tap; for
 * example, an x of 100 becomes 105.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoveLayoutClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout relativeLayout = activity.selectedTextSticker;
        // With no sticker selected, the click does nothing.
        if (relativeLayout != null) {
            // setX shifts the view's drawn position without changing its layout params.
            relativeLayout.setX(relativeLayout.getX() + 5.0f);
        }
    }

    public MoveLayoutClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
