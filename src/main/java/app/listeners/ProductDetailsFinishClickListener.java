/*
 * Click handler that closes ProductDetailsActivity through finish, which returns the user to the
 * screen below it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsFinishClickListener implements View.OnClickListener {


    public final ProductDetailsActivity activity;

    public ProductDetailsFinishClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
