package app.ui.dialog;

import android.view.View;

import u.v.c.Intrinsics;

/**
 * Opens a picker that samples colours from the dialog's bitmap. Each click creates a fresh picker.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ColorSelectDialog dialog;

    public ColorPickerClickListener(ColorSelectDialog colorSelectDialog) {
        this.dialog = colorSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorSelectDialog colorSelectDialog = this.dialog;
        int i = ColorSelectDialog.INITIAL_VALUE;
        Intrinsics.f(colorSelectDialog, "this$0");
        PickColorFromImageDialog pickColorFromImageDialog = new PickColorFromImageDialog();
        pickColorFromImageDialog.previewBitmap = colorSelectDialog.bitmap;
        pickColorFromImageDialog.colorListener = new ItemSelectionListener(colorSelectDialog);
        // Shown through the child fragment manager, so the picker belongs to this dialog and is
        // destroyed with it.
        pickColorFromImageDialog.show(colorSelectDialog.getChildFragmentManager(), "CustomColorPickerDialog");
    }
}
