/*
 * Confirms a pick in the custom color dialog. On a click it reads the current color from the
 * dialog's color picker view and passes it to the dialog's listener with false as the second
 * argument. It then logs a "custom_color_pick" analytics event with an empty bundle and dismisses
 * the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.skydoves.colorpickerview.ColorPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickConfirmListener implements View.OnClickListener {
    /**
     * The dialog this click acts on: its picker, listener and dismissal.
     */
    public final CustomColorPickerDialog dialog;

    @Override
    public final void onClick(View view) {
        CustomColorPickerDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GradientPickerFragment.ColorPickerListener colorListener = dialog.listener;
        // The listener is optional. When it is null, the event is still logged and the dialog
        // still closes.
        if (colorListener != null) {
            colorListener.onColorSelected(((ColorPickerView) dialog._$_findCachedViewById(R.id.colorPickerView)).getColor(), false);
        }
        Context context = dialog.requireContext();
        FirebaseAnalytics analytics;
        if (context == null) {
            analytics = null;
        } else {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        if (analytics != null) {
            analytics.logEvent("custom_color_pick", bundle);
        }
        dialog.dismiss();
    }

    public ColorPickConfirmListener(CustomColorPickerDialog dialog) {
        this.dialog = dialog;
    }
}
