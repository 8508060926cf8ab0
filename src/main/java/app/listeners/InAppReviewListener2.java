/*
 * Stateless completion listener for the in-app review flow that only writes a debug log.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InAppReviewListener2 implements OnCompleteListener {
    public static final InAppReviewListener2 INSTANCE = new InAppReviewListener2();

    @Override
    public final void onComplete(Task task) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        // This is logged whether or not the task succeeded, so the message does not mean the
        // review was shown.
        Log.d("in_app_review", "In-app review finished");
    }
}
