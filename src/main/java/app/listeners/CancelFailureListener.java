/*
 * Shared, stateless Play services failure listener that only writes a fixed error log line under
 * the tag "Dashbaord". The exception is neither logged nor rethrown.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class CancelFailureListener implements OnFailureListener {
    /**
     * One object serves every registration because the listener keeps no state.
     */
    public static final CancelFailureListener instance = new CancelFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(exc, "it");
        Log.e("Dashbaord", "click on cancel1 ");
    }
}
