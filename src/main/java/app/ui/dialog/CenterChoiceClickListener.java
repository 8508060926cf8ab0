/*
 * Sends the "center" alignment choice to the PositionDialog's listener, if one is set, then
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class CenterChoiceClickListener implements View.OnClickListener {
    public final PositionDialog dialog;

    public CenterChoiceClickListener(final PositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PositionDialog.OnAlignmentSelectedListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onAlignmentSelected("center");
        }
        // The dialog closes even when no listener is registered, and in that case the choice is
        // dropped.
        this.dialog.dismiss();
    }
}
