/*
 * Click handler that closes the cartoon details screen by calling finish on the activity it was
 * built with; the activity reference is kept from construction until the click.
 */
package app.cartoon.ui;

import android.view.View;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonDetailsCloseListener implements View.OnClickListener {
    public final CartoonDetailsActivity activity;

    public CartoonDetailsCloseListener(CartoonDetailsActivity cartoonDetailsActivity) {
        this.activity = cartoonDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        CartoonDetailsActivity activity = this.activity;
        int initialValue = CartoonDetailsActivity.initialValue;
        // Throws at once if the listener was built with a null activity, so finish is never called
        // on nothing.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
