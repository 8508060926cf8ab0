/*
 * Dialog button handler that leaves ProductRequirementInfoActivity for a new DashboardActivity.
 * The same thing happens whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequirementDialogClickListener implements DialogInterface.OnClickListener {

    public final ProductRequirementInfoActivity activity;

    public RequirementDialogClickListener(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, DashboardActivity.class);

        // The back stack is wiped and the dashboard becomes its only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
        // This activity is finished right after the dashboard start is requested, so the handler
        // never returns the user to it.
        activity.finish();
    }
}
