/*
 * Click handler in a GradientColorSelectDialog that opens its color picker with the fixed
 * arguments 0 and -1.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final GradientColorSelectDialog dialog;

    public ResetClickListener(GradientColorSelectDialog gradientColorSelectDialog) {
        this.dialog = gradientColorSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GradientColorSelectDialog gradientColorSelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(gradientColorSelectDialog, "this$0");
        // The arguments never depend on the clicked view or on dialog state, so every click makes
        // the same call.
        gradientColorSelectDialog.openColorPicker(0, -1);
    }
}
