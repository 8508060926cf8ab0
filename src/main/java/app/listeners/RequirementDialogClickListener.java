package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns to a fresh dashboard when the dialog button is pressed.
 */
public final class RequirementDialogClickListener implements DialogInterface.OnClickListener {

    public final ProductRequirementInfoActivity activity;

    public RequirementDialogClickListener(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProductRequirementInfoActivity this$0 = activity;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, DashboardActivity.class);

        // The back stack is wiped and the dashboard becomes its only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        this$0.startActivity(intent);
        this$0.finish();
    }
}
