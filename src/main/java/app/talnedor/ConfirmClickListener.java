package app.talnedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands currentBitmap, as it stands, to the listener and closes the dialog. With no listener the
 * dialog still closes.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public ConfirmClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RemoveBackgroundDialogFragment.BitmapCallback bitmapCallback = this$0.bitmapCallback;
        if (bitmapCallback != null) {
            bitmapCallback.onBitmap(this$0.currentBitmap);
        }
        this$0.dismiss();
    }
}
