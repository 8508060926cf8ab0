/*
 * Forwards a click to the wrapped RelativeLayout through performClick(), which runs that layout's
 * own click listener; the clicked view itself is ignored.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.RelativeLayout;

public final class ProxyClickListener implements View.OnClickListener {
    public final RelativeLayout layout;

    public ProxyClickListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View outerLayout) {
        final RelativeLayout layout = this.layout;
        layout.performClick();
    }
}
