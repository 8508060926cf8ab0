/*
 * Closes the purchase-cancelled dialog on click; the clicked view is ignored and nothing else
 * changes.
 */
package app.ui.gst;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final PurchaseCancelledDialog dialog;

    public DismissClickListener(PurchaseCancelledDialog purchaseCancelledDialog) {
        this.dialog = purchaseCancelledDialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseCancelledDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
