/*
 * Each click starts the activity's purchase flow with the "buy" mode; TrialClickListener uses the
 * same flow with "free_trial".
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;

public final class BuyClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public BuyClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startPurchaseFlow("buy");
    }
}
