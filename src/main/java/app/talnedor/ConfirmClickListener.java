/*
 * Accepts the edit in the background-removal dialog. currentBitmap goes to the registered
 * BitmapCallback, and that call happens before dismiss. With no callback set the result is simply
 * not delivered, and the dialog still closes.
 */
package app.talnedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ConfirmClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RemoveBackgroundDialogFragment.BitmapCallback bitmapCallback = fragment.bitmapCallback;
        if (bitmapCallback != null) {
            bitmapCallback.onBitmap(fragment.currentBitmap);
        }
        fragment.dismiss();
    }
}
