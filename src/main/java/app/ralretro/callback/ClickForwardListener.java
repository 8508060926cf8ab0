/*
 * Forwards a click on any view to the held RelativeLayout through performClick, so that layout's
 * own click handling runs as if it had been tapped.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.RelativeLayout;

public final class ClickForwardListener implements View.OnClickListener {
    public final RelativeLayout relativeLayout;

    public ClickForwardListener(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.relativeLayout.performClick();
    }
}
