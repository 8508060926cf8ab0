/*
 * Click handler that calls applyTextStyle with the fixed string "bold" on the business details
 * activity it holds. The clicked view is not read, so every view sharing this listener applies the
 * same style.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class BoldClickListener implements View.OnClickListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public BoldClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        activity.applyTextStyle("bold");
    }
}
