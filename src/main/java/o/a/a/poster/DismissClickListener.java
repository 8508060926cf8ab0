/*
 * Dismisses the WpsCategoryDialog it was built with when the view is tapped. The listener holds
 * that dialog and nothing else.
 */
package o.a.a.poster;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final WpsCategoryDialog fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WpsCategoryDialog dialog = this.fragment;
        dialog.dismiss();
    }

    public DismissClickListener(WpsCategoryDialog dialog) {
        this.fragment = dialog;
    }
}
