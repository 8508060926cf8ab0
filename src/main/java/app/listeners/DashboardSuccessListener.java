/*
 * When the awaited task succeeds, starts location handling for the dashboard by building a
 * LocationService that reports through a DashboardCallback bound to the same activity; the Void
 * result carries no data.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnSuccessListener;

import app.util.LocationService;

/**
 * On success, creates a LocationService that reports to a DashboardCallback.
 */
public final class DashboardSuccessListener implements OnSuccessListener<Void> {
    public final DashboardActivity activity;

    public DashboardSuccessListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // The service is built only for what its constructor does, and no reference to it is kept
        // here.
        new LocationService(activity, new DashboardCallback(activity));
    }
}
