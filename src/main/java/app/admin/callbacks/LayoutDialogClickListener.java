/*
 * Click handler that opens an IndustryTypeDialog for choosing a layout type. It fills the dialog's
 * arguments from the activity's spinnerData, sets a "Select Layout" hint and turns on the industry
 * spinner and size flags. It then attaches a LayoutTypeSelectListener before showing the dialog.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;

import app.slideshow.IndustryTypeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutDialogClickListener implements View.OnClickListener {
    public final LayoutAdminActivity activity;

    public LayoutDialogClickListener(LayoutAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LayoutAdminActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        IndustryTypeDialog dialog = new IndustryTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("spinner_data", activity.spinnerData);
        bundle.putString("spinner_hint", "Select Layout");
        bundle.putBoolean("show_industry_spinner", true);
        bundle.putBoolean("is_size_show", true);
        // Arguments are attached before show so the dialog can read them when it builds its views.
        dialog.setArguments(bundle);
        dialog.listener = new LayoutTypeSelectListener(activity);
        dialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
