/*
 * Click handler for the Amazon Pay option on NeevEvriTiaDetailsActivity: it stores the tag
 * "amazonPay" in the activity's pendingText and then starts the activity's qrScanLauncher.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonPayClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase iCardPurchase = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity = activity;
        Intrinsics.checkNotNullParameter(neevEvriTiaDetailsActivity, "this$0");
        neevEvriTiaDetailsActivity.pendingText = "amazonPay";
        // The tag is written before the launch, so it is already set when the scanner starts;
        // launch is given null input and null launch options.
        neevEvriTiaDetailsActivity.qrScanLauncher.launch(null, null);
    }

    public AmazonPayClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }
}
