package app.ui;

import android.content.DialogInterface;

import u.v.b.a;
import u.v.c.k_2;

/**
 * Dialog button listener that runs the stored confirm callback whichever button was pressed.
 */
public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {

    public final a onConfirmCallback;

    public ConfirmClickListener2(a onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        a onConfirmCallback = this.onConfirmCallback;
        int none = LogoFragment2.NONE;
        k_2.f(onConfirmCallback, "$onConfirmCallback");
        onConfirmCallback.b();
    }
}
