package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase iCardPurchase = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity = activity;
        Intrinsics.checkNotNullParameter(neevEvriTiaDetailsActivity, "this$0");
        // pendingText must be set before launching so it already reads "googlePay" when the scan
        // result returns. AmazonPayClickListener shares this launcher with "amazonPay".
        neevEvriTiaDetailsActivity.pendingText = "googlePay";
        neevEvriTiaDetailsActivity.qrScanLauncher.launch(null, null);
    }

    public GooglePayClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }
}
