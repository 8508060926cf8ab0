/*
 * Click listener that asks the server-down dialog's retry listener to try again; the dialog itself
 * is not dismissed here.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final ServerDownDialog dialog;
    @Override
    public final void onClick(View view) {
        ServerDownDialog dialog = this.dialog;
        ServerDownDialog.RetryListener retryListener = dialog.retryListener;
        // The retry listener must be set before the click, otherwise checkNotNull throws.
        Intrinsics.checkNotNull(retryListener);
        retryListener.onRetry();
    }


    public CallbackClickListener(ServerDownDialog dialog) {
        this.dialog = dialog;
    }
}
