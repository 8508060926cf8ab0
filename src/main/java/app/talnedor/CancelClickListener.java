/*
 * Closes the background-removal dialog without calling its BitmapCallback, so no edited bitmap is
 * delivered; ConfirmClickListener is the path that delivers one.
 */
package app.talnedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public CancelClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
