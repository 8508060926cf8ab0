/*
 * Opens a color picker over the original image of the background-removal dialog. The picker gets
 * the bitmap to sample from and a ColorSelectListener bound to this fragment and that bitmap. It
 * is shown through the fragment's child fragment manager. Without an original bitmap nothing
 * opens.
 */
package app.talnedor;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.dialog.CustomColorPickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PickColorClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public PickColorClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bitmap bitmap = fragment.originalBitmap;
        if (bitmap != null) {
            CustomColorPickerDialog customColorPickerDialog = new CustomColorPickerDialog();
            customColorPickerDialog.bitmap = fragment.originalBitmap;
            customColorPickerDialog.listener = new ColorSelectListener(fragment, bitmap);
            // The child fragment manager ties the picker's lifecycle to this dialog fragment.
            customColorPickerDialog.show(fragment.getChildFragmentManager(), "CustomColorPickerDialog");
        }
    }
}
