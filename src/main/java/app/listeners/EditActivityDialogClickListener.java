/*
 * Dialog button handler for EditActivity that starts editing right away, unless the activity was
 * opened with a predefined template. In that case CreditManager first checks access for that
 * template's credit cost. The button index is not read.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.billing.CreditManager;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditActivityDialogClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditActivity this$0 = this.activity;
        int i2 = EditActivity.EDIT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The extra defaults to false, so an intent without it goes straight to startEditing.
        if (this$0.getIntent().getBooleanExtra("is_using_predefine_template", false)) {
            CreditManager creditManager = this$0.creditManager;
            // The cost is 1 credit when the intent has no template parcel, otherwise the
            // template's deductible credits.
            int credits = 1;
            GetTemplatesModel templatesModel = (GetTemplatesModel) this$0.getIntent().getParcelableExtra("template");
            if (templatesModel != null) {
                credits = templatesModel.getDeductibleCredits();
            }
            RelativeLayout relativeLayout = (RelativeLayout) this$0.findViewById(R.id.loaderView);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "loaderView");
            // The loader view and a ConnectivityCheckAction for the activity go to checkAccess;
            // this branch returns without calling startEditing itself.
            creditManager.checkAccess(this$0, credits, relativeLayout, new ConnectivityCheckAction(this$0));
            return;
        }
        this$0.startEditing();
    }
}
