package o.a.a.poster;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DismissProgressRunnable fragment;

    /**
     * Any click dismisses the held fragment; the clicked view itself is not read.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DismissProgressRunnable dismissProgressRunnable = this.fragment;
        dismissProgressRunnable.dismiss();
    }

    public DismissClickListener(DismissProgressRunnable dismissProgressRunnable) {
        this.fragment = dismissProgressRunnable;
    }
}
