/*
 * Color picker callback that mirrors each selection into the custom color dialog, painting the
 * alpha tile preview and writing the hex code into the code label. The fromUser flag is not
 * consulted, so programmatic changes and user changes update the views alike.
 */
package app.ui.dialog;

import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.skydoves.colorpickerview.AlphaTileView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerListener implements com.skydoves.colorpickerview.listeners.ColorEnvelopeListener {
    public final CustomColorPickerDialog fragment;
    @Override
    public final void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope envelope, boolean fromUser) {
        // envelope.getColor() is used as the paint color, and envelope.getHexCode() is shown with a "#" prefix.
        CustomColorPickerDialog fragment = this.fragment;
        ((AlphaTileView)fragment._$_findCachedViewById(R.id.alphaTileView)).setPaintColor(envelope.getColor());
        ((TextView)fragment._$_findCachedViewById(R.id.colorCodeView)).setText(Intrinsics.stringPlus("#", envelope.getHexCode()));
    }


    public ColorPickerListener(CustomColorPickerDialog fragment) {
        this.fragment = fragment;
    }
}
