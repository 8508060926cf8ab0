/*
 * Click handler that closes the listing activity by calling finish, with no result passed back.
 */
package app.ralretro.callback;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public FinishClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        ICardPurchase purchaseListener = NeevEvriTiaActivity.purchaseListener;
        // finish closes only this activity; whatever screen lies below it on the back stack shows
        // again.
        activity.finish();
    }
}
