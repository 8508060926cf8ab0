/*
 * A single shared handler that does nothing when clicked. It is used for layout admin dialog
 * buttons whose only effect is the dialog closing.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;

public final class LayoutDialogNoOpListener implements DialogInterface.OnClickListener {
    public static final LayoutDialogNoOpListener INSTANCE = new LayoutDialogNoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
