/*
 * Click handler that opens a CustomColorPickerDialog over a GradientPickerFragment, so a color can
 * be picked from the fragment's bitmap.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final GradientPickerFragment dialog;

    public ColorPickerClickListener(GradientPickerFragment colorSelectDialog) {
        this.dialog = colorSelectDialog;
    }

    /**
     * The picker gets the fragment's current bitmap and an ItemSelectionListener wrapping the
     * fragment, both set before show(). It is shown through the child fragment manager with the
     * tag "CustomColorPickerDialog", so the fragment owns it.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GradientPickerFragment colorSelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(colorSelectDialog, "this$0");
        CustomColorPickerDialog pickColorFromImageDialog = new CustomColorPickerDialog();
        pickColorFromImageDialog.bitmap = colorSelectDialog.bitmap;
        pickColorFromImageDialog.listener = new ItemSelectionListener(colorSelectDialog);
        pickColorFromImageDialog.show(colorSelectDialog.getChildFragmentManager(), "CustomColorPickerDialog");
    }
}
