package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.PolticianDetailsActivity;

import u.v.c.k_2;

/**
 * Routes the click through onBackPressed, so it behaves like the system back key, including any
 * override in the activity.
 */
public final class PoliticianDetailsBackListener implements View.OnClickListener {
    public final PolticianDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        PolticianDetailsActivity polticianDetailsActivity = this.activity;
        int requestCode = PolticianDetailsActivity.defaultRequestCode;
        k_2.f(polticianDetailsActivity, "this$0");
        polticianDetailsActivity.onBackPressed();
    }

    public PoliticianDetailsBackListener(PolticianDetailsActivity polticianDetailsActivity) {
        this.activity = polticianDetailsActivity;
    }
}
