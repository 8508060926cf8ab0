/*
 * Click handler that calls onBackPressed on the business details activity it holds, so a view acts
 * like the system back button. The clicked view itself is never read.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class BackClickListener implements View.OnClickListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public BackClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        activity.onBackPressed();
    }
}
