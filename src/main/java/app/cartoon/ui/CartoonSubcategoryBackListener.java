/*
 * Click handler for the back control of the cartoon subcategory list. It forwards the click to the
 * activity's onBackPressed, which is the same method the system back button calls.
 */
package app.cartoon.ui;

import android.view.View;

import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonSubcategoryBackListener implements View.OnClickListener {
    public final CartoonSubcategoryListActivity activity;

    public CartoonSubcategoryBackListener(CartoonSubcategoryListActivity cartoonSubcategoryListActivity) {
        this.activity = cartoonSubcategoryListActivity;
    }

    @Override
    public final void onClick(View view) {
        CartoonSubcategoryListActivity activity = this.activity;
        int initialValue = CartoonSubcategoryListActivity.initialValue;
        // A null activity throws here instead of failing inside onBackPressed.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
