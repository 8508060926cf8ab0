/*
 * Opens the industry picker dialog for the frame-content admin screen and routes the user's choice
 * back to that screen. Each click builds an argument bundle with the choices, hint text and
 * aspect-ratio flag, and sets it on the dialog. It then attaches a FrameContentSelectionListener
 * bound to the activity and shows the dialog through the activity's fragment manager.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;

import java.util.ArrayList;

import app.slideshow.IndustryTypeDialog;
import app.ui.dialog.IndustrySelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AddFrameIndustryClickListener implements View.OnClickListener {
    public final FrameContentAdminActivity activity;
    public final IndustrySelectDialog dialog;
    public final ArrayList spinnerList;

    public AddFrameIndustryClickListener(ArrayList spinnerList, IndustrySelectDialog industrySelectDialog, FrameContentAdminActivity frameContentAdminActivity) {
        this.spinnerList = spinnerList;
        this.dialog = industrySelectDialog;
        this.activity = frameContentAdminActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList spinnerList = this.spinnerList;
        IndustrySelectDialog industrySelectDialog = this.dialog;
        FrameContentAdminActivity frameContentAdminActivity = this.activity;
        Intrinsics.checkNotNullParameter(spinnerList, "$spinnerList");
        Intrinsics.checkNotNullParameter(industrySelectDialog, "$industryDialog");
        Intrinsics.checkNotNullParameter(frameContentAdminActivity, "this$0");
        Bundle bundle = new Bundle();
        // The dialog reads its choices, hint and aspect-ratio switch from these keys. The
        // arguments are set before show, because a fragment's arguments cannot be replaced once it
        // is added.
        bundle.putStringArrayList("spinner_data", spinnerList);
        bundle.putString("spinner_hint", "Select Industry");
        bundle.putBoolean("show_aspect_ratio", true);
        industrySelectDialog.setArguments(bundle);
        // A new listener is assigned on every click, so a reused dialog always reports to this
        // activity.
        industrySelectDialog.listener = new FrameContentSelectionListener(frameContentAdminActivity);
        // The simple name of IndustryTypeDialog is used as the fragment tag.
        industrySelectDialog.show(frameContentAdminActivity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
