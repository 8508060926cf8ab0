/*
 * Opens the phone dialer prefilled with the number from a string resource, then dismisses the
 * purchase-cancelled dialog.
 */
package app.ui.gst;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialClickListener implements View.OnClickListener {
    public final PurchaseCancelledDialog dialog;

    public DialClickListener(PurchaseCancelledDialog purchaseCancelledDialog) {
        this.dialog = purchaseCancelledDialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseCancelledDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // ACTION_DIAL only shows the number in the dialer; it does not place the call, so no call
        // permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", this$0.getString(R.string.adbanao_mobile_no))));
        this$0.startActivity(intent);
        this$0.dismiss();
    }
}
