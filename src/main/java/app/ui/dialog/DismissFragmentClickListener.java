/*
 * Dismisses the logo-use dialog fragment it holds, and notifies no listener beforehand.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissFragmentClickListener implements View.OnClickListener {
    public final UseLogoDialog fragment;

    public DismissFragmentClickListener(UseLogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
