/*
 * Click handler that asks the details activity to apply the "strike_through" text style. What that
 * style changes is left to applyTextStyle; this class only passes the fixed key.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class StrikeThroughClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public StrikeThroughClickListener(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.applyTextStyle("strike_through");
    }
}
