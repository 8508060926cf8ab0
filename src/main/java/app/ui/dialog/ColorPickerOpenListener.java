package app.ui.dialog;

import android.view.View;

import u.v.c.k_2;

/**
 * Opens CustomColorPickerDialog, previewing pickedImage. The chosen colour comes back through
 * ColorChangeCallback.
 */
public final class ColorPickerOpenListener implements View.OnClickListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickerOpenListener(ColorPickerDialogFragment colorPickerDialogFragment) {
        this.fragment = colorPickerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialogFragment colorPickerDialogFragment = this.fragment;
        k_2.f(colorPickerDialogFragment, "this$0");
        CustomColorPickerDialog customColorPickerDialog = new CustomColorPickerDialog();
        customColorPickerDialog.previewBitmap = colorPickerDialogFragment.pickedImage;
        customColorPickerDialog.colorListener = new ColorChangeCallback(colorPickerDialogFragment);
        // The child fragment manager ties the picker to this fragment's lifecycle.
        customColorPickerDialog.show(colorPickerDialogFragment.getChildFragmentManager(), "CustomColorPickerDialog");
    }
}
