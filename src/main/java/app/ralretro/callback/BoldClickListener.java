/*
 * Click handler that ignores the tapped view and asks the held details activity to apply the
 * "bold" text style each time the view is tapped.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class BoldClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public BoldClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.applyTextStyle("bold");
    }
}
