/*
 * Click handler that confirms a gradient in a GradientColorSelectDialog. It hands the chosen
 * colors to the listener and closes the dialog, but only once at least two colors are chosen.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class GradientConfirmClickListener implements View.OnClickListener {
    public final GradientColorSelectDialog dialog;

    public GradientConfirmClickListener(GradientColorSelectDialog gradientColorSelectDialog) {
        this.dialog = gradientColorSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GradientColorSelectDialog gradientColorSelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(gradientColorSelectDialog, "this$0");
        // For example, three colors pass this check and are sent with the flag false. One color,
        // or none, skips this block, so the dialog stays open and shows a long toast instead.
        if (gradientColorSelectDialog.gradientColors.size() >= 2) {
            GradientPickerFragment.ColorPickerListener colorSelectListener = gradientColorSelectDialog.listener;
            if (colorSelectListener != null) {
                colorSelectListener.onGradientSelected(gradientColorSelectDialog.gradientColors, false);
            }
            gradientColorSelectDialog.dismiss();
            return;
        }
        Toast.makeText(gradientColorSelectDialog.requireContext(), "Please select minimum two color for creating gradient", Toast.LENGTH_LONG).show();
    }
}
