/*
 * Dialog click listener that runs its stored no-argument callback on any press, ignoring both the
 * dialog and which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public ConfirmClickListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        kotlin.jvm.functions.Function0 onConfirmCallback = this.callback;
        // Throws if the callback is null, so a callback must be supplied at construction.
        Intrinsics.checkNotNullParameter(onConfirmCallback, "$onConfirmCallback");
        onConfirmCallback.invoke();
    }
}
