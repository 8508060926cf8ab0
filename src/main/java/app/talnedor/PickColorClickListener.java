package app.talnedor;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.dialog.CustomColorPickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the colour picker over the original bitmap. ColorSelectListener receives the choice along
 * with that same bitmap.
 */
public final class PickColorClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public PickColorClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bitmap bitmap = this$0.originalBitmap;
        // Nothing opens until an original bitmap exists.
        if (bitmap != null) {
            CustomColorPickerDialog customColorPickerDialog = new CustomColorPickerDialog();
            CustomColorPickerDialog customColorPickerDialog2 = customColorPickerDialog;
            // Both fields are set before show() so the dialog already has them when it appears.
            customColorPickerDialog2.bitmap = this$0.originalBitmap;
            customColorPickerDialog2.listener = new ColorSelectListener(this$0, bitmap);
            customColorPickerDialog.show(this$0.getChildFragmentManager(), "CustomColorPickerDialog");
        }
    }
}
