/*
 * Click listener that reports an added instruction to the instruction dialog's listener, when one
 * is set, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissWithCallbackListener implements View.OnClickListener {
    public final AddInstructionDialog dialog;
    @Override
    public final void onClick(View view) {
        AddInstructionDialog dialog = this.dialog;
        AddInstructionDialog.InstructionAddedListener listener = dialog.listener;
        if(listener != null) {
            listener.onInstructionAdded();
        }

        // Dismissal runs even when no listener is set.
        dialog.dismiss();
    }


    public DismissWithCallbackListener(AddInstructionDialog dialog) {
        this.dialog = dialog;
    }
}
