/*
 * Closes the text-change dialog without reading its inputs or calling its listener, so any text
 * typed there is discarded.
 */
package app.talnedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final TextChangeDialogFragment dialog;

    public DismissClickListener(TextChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextChangeDialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
