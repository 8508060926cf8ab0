/*
 * A single shared dialog button handler for the text-theme admin screen that runs no action of its
 * own when clicked.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;

public final class TextThemeDismissListener implements DialogInterface.OnClickListener {
    public static final TextThemeDismissListener INSTANCE = new TextThemeDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i2 = TextThemeAdminActivity.INITIAL_INDEX;
    }
}
