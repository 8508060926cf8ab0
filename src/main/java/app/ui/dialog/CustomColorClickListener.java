/*
 * Switches a RemoveBackgroundDialog into custom-colour removal mode and opens a colour picker over
 * the dialog's original bitmap. The picked result goes to a CustomColorPickedListener, which holds
 * the same bitmap.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;

public final class CustomColorClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialog editorFragment;

    public CustomColorClickListener(final RemoveBackgroundDialog editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is set before the bitmap check, so it changes even when no picker opens because
        // originalBitmap is null.
        this.editorFragment.backgroundMode = "custom_color_remove";
        Bitmap originalBitmap = this.editorFragment.originalBitmap;
        if (originalBitmap != null) {
            CustomColorPickerDialog pickerDialog = new CustomColorPickerDialog();
            pickerDialog.bitmap = this.editorFragment.originalBitmap;
            pickerDialog.listener = new CustomColorPickedListener(this.editorFragment, originalBitmap);
            // Shown through the child fragment manager, so the picker belongs to this dialog's
            // fragment.
            pickerDialog.show(this.editorFragment.getChildFragmentManager(), "CustomColorPickerDialog");
        }
    }
}
