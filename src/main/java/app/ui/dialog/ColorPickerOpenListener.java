/*
 * Click handler that opens a CustomColorPickerDialog nested inside a ColorPickerDialog, handing
 * over the picker's fields directly instead of through fragment arguments.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens CustomColorPickerDialog, previewing pickedImage. The chosen colour goes to this picker's
 * listener.
 */
public final class ColorPickerOpenListener implements View.OnClickListener {
    public final ColorPickerDialog fragment;

    public ColorPickerOpenListener(ColorPickerDialog pickerDialog) {
        this.fragment = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialog pickerDialog = this.fragment;
        Intrinsics.checkNotNullParameter(pickerDialog, "this$0");
        CustomColorPickerDialog customColorPickerDialog = new CustomColorPickerDialog();
        // Both fields are assigned before show, so the new dialog has the bitmap and listener from
        // the start.
        customColorPickerDialog.bitmap = pickerDialog.pickedImage;
        customColorPickerDialog.listener = pickerDialog.listener;
        // Showing it through the child fragment manager ties the new dialog to the picker dialog's
        // lifecycle. The tag names it for lookup.
        customColorPickerDialog.show(pickerDialog.getChildFragmentManager(), "CustomColorPickerDialog");
    }
}
