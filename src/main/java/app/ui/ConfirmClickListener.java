package app.ui;

import android.content.DialogInterface;

import u.v.c.k_2;

/**
 * Runs the confirm callback for whichever dialog button it is attached to. The button index is
 * ignored.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final u.v.b.a callback;

    public ConfirmClickListener(u.v.b.a callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        u.v.b.a onConfirmCallback = this.callback;
        int i3 = UploadPoliticsBrandFragment.DEFAULT_REQUEST_CODE;
        k_2.f(onConfirmCallback, "$onConfirmCallback");
        onConfirmCallback.b();
    }
}
