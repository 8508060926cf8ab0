package app.ui.dialog;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-image question: only closes the question.
 */
public final class DismissDeleteClickListener implements DialogInterface.OnClickListener {
    public static final DismissDeleteClickListener INSTANCE = new DismissDeleteClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
