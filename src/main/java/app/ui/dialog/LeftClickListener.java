/*
 * Click handler for a PositionDialog. It reports left alignment as the string "left" to the
 * dialog's listener, when one is set, and then closes the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LeftClickListener implements View.OnClickListener {
    public final PositionDialog dialog;

    public LeftClickListener(PositionDialog positionDialog) {
        this.dialog = positionDialog;
    }

    @Override
    public final void onClick(View view) {
        PositionDialog positionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(positionDialog, "this$0");
        PositionDialog.OnAlignmentSelectedListener onAlignmentSelectedListener = positionDialog.listener;
        if (onAlignmentSelectedListener != null) {
            onAlignmentSelectedListener.onAlignmentSelected("left");
        }
        // Dismissal happens even without a listener, in which case the choice goes nowhere.
        positionDialog.dismiss();
    }
}
