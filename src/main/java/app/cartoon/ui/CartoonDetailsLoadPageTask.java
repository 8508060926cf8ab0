/*
 * Runnable that, when run, asks the cartoon details activity to play the fragment at its currently
 * selected position, so this step can be handed off as deferred work.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonDetailsLoadPageTask implements Runnable {
    public final CartoonDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        CartoonDetailsActivity activity = this.activity;
        int initialValue = CartoonDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The position is read when the task runs, not when it is built, so a selection change
        // made in between is honoured.
        activity.playFragmentAt(activity.getSelectedPosition());
    }

    public CartoonDetailsLoadPageTask(CartoonDetailsActivity cartoonDetailsActivity) {
        this.activity = cartoonDetailsActivity;
    }
}
