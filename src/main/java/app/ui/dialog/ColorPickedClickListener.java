/*
 * Confirm handler for a ColorPickerDialog. It reads the colour now shown by the colorPickerView in
 * the dialog's view, passes it to the dialog's listener with the flag false, and dismisses the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

import com.alvovan.adbanao.R;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickedClickListener implements View.OnClickListener {
    public final ColorPickerDialog fragment;

    public ColorPickedClickListener(ColorPickerDialog pickerDialog) {
        this.fragment = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialog pickerDialog = this.fragment;
        Intrinsics.checkNotNullParameter(pickerDialog, "this$0");
        GradientPickerFragment.ColorPickerListener colorPickerListener = pickerDialog.listener;
        if (colorPickerListener != null) {
            // requireView throws if the dialog has no view. With no listener the colour is
            // dropped, but the dialog still closes.
            colorPickerListener.onColorSelected(((ColorPickerView) pickerDialog.requireView().findViewById(R.id.colorPickerView)).getColor(), false);
        }
        pickerDialog.dismiss();
    }
}
