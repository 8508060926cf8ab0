/*
 * Dialog button handler that runs a stored Kotlin Function0 on each click, whatever button was
 * pressed and whatever the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {

    /**
     * onClick checks this for null and throws NullPointerException before invoking it.
     */
    public final Function0 onConfirmCallback;

    public ConfirmClickListener2(Function0 onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0 onConfirmCallback = this.onConfirmCallback;
        Intrinsics.checkNotNullParameter(onConfirmCallback, "$onConfirmCallback");
        onConfirmCallback.invoke();
    }
}
