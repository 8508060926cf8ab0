package app.ui.dialog;

import android.view.View;

import com.alvovan.adbanao.R;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import u.v.c.k_2;

/**
 * Sends the picker's current colour, with false as the second argument, and then closes the
 * dialog.
 */
public final class ColorPickedClickListener implements View.OnClickListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickedClickListener(ColorPickerDialogFragment colorPickerDialogFragment) {
        this.fragment = colorPickerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialogFragment colorPickerDialogFragment = this.fragment;
        k_2.f(colorPickerDialogFragment, "this$0");
        ColorPaletteDialog.ColorPickerListener colorPickerListener = colorPickerDialogFragment.listener;
        if (colorPickerListener != null) {
            colorPickerListener.onColorSelected(((ColorPickerView) colorPickerDialogFragment._$_findCachedViewById(R.id.colorPickerView)).getColor(), false);
        }
        // Dismisses even with no listener set.
        colorPickerDialogFragment.dismiss();
    }
}
