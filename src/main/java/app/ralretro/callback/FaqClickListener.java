/*
 * Click handler that opens FaqActivity from the listing activity and tags the intent with a "from"
 * extra of "digi_card".
 */
package app.ralretro.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.FaqActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;

public final class FaqClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public FaqClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        ICardPurchase purchaseListener = NeevEvriTiaActivity.purchaseListener;
        // The activity itself is the context, so the FAQ screen starts in the current task on top
        // of this one.
        Intent intent = new Intent(activity, FaqActivity.class);
        // Key and value must match what FaqActivity reads to recognise this entry point.
        intent.putExtra("from", "digi_card");
        activity.startActivity(intent);
    }
}
