/*
 * Click handler on the new home fragment that sends the user either to city search or to
 * ChangeIndustryActivity, depending on the brand details captured at construction.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeIndustryClickListener2 implements View.OnClickListener {
    public final UploadBrandDetailsModel brandDetails;
    public final NewHomeFragment fragment;
    public ChangeIndustryClickListener2(UploadBrandDetailsModel brandDetails, NewHomeFragment fragment) {
        this.brandDetails = brandDetails;
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        UploadBrandDetailsModel userData = this.brandDetails;
        NewHomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // City search opens only when both taluka and district names are null, which also covers a
        // null brandDetails; either name being set is enough to go on to the industry screen.
        if ((userData == null ? null : userData.getTalukaName()) == null && (userData != null ? userData.getDistrictName() : null) == null) {
            fragment.openCitySearch();
        } else {
            fragment.startActivity(new Intent(fragment.requireContext(), ChangeIndustryActivity.class));
        }
    }
}
