/*
 * Shared dialog button listener with an empty body, for buttons that need no action of their own.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.activities.SubcategoryListActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
