/*
 * Stateless dialog button listener whose click does nothing, so one shared instance is enough for
 * every dialog that uses it.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;

public final class CCApprovedTemplateNoOpListener implements DialogInterface.OnClickListener {
    public static final CCApprovedTemplateNoOpListener instance = new CCApprovedTemplateNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
