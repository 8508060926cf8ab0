/*
 * Clears the applied text theme: it hides the remove-theme row, tells the selection listener it
 * was dismissed if one is set, and then closes the fragment. The row is hidden and the fragment
 * closed even when no listener is set.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

public final class RemoveThemeClickListener implements View.OnClickListener {
    public final TextThemeFragment dialog;

    public RemoveThemeClickListener(TextThemeFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        TextThemeFragment dialog = this.dialog;
        ((LinearLayout) dialog._$_findCachedViewById(R.id.linearRemoveTheme)).setVisibility(View.GONE);
        TextThemeFragment.TextSelectionListener listener = dialog.listener;
        if (listener != null) {
            listener.onDismissed();
        }
        dialog.dismiss();
    }
}
