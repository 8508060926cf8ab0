/*
 * Click listener that closes the BusinessPrefDialog it was built with, holding no other state.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final BusinessPrefDialog dialog;

    public DialogDismissListener(BusinessPrefDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final BusinessPrefDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        //Dismiss dialog
        dialog.dismiss();
    }
}
