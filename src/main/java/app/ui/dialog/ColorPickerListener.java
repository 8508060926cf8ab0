package app.ui.dialog;

import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.skydoves.colorpickerview.AlphaTileView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors each color event into the preview tile and the hex label, for user and programmatic
 * changes alike.
 */
public final class ColorPickerListener implements o.u.a.h.a {
    public final PickColorFromImageDialog fragment;
    @Override
    public final void b(o.u.a.b envelope, boolean fromUser) {
        // envelope.a is used as the paint color, and envelope.b is shown with a "#" prefix.
        PickColorFromImageDialog fragment = this.fragment;
        ((AlphaTileView)fragment._$_findCachedViewById(R.id.alphaTileView)).setPaintColor(envelope.a);
        ((TextView)fragment._$_findCachedViewById(R.id.colorCodeView)).setText(Intrinsics.stringPlus("#", envelope.b));
    }


    public ColorPickerListener(PickColorFromImageDialog fragment) {
        this.fragment = fragment;
    }
}
