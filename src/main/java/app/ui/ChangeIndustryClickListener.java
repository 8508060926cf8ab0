/*
 * Routes a click either to the home fragment's city search or to ChangeIndustryActivity, depending
 * on whether the brand details carry a location.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

/**
 * OnClickListener for opening ChangeIndustryActivity
 */
public final class ChangeIndustryClickListener implements View.OnClickListener {
    public final UploadBrandDetailsModel model;
    public final NewHomeFragment fragment;

    public ChangeIndustryClickListener(UploadBrandDetailsModel uploadBrandDetailsModel, NewHomeFragment newHomeFragment) {
        this.model = uploadBrandDetailsModel;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadBrandDetailsModel model = this.model;
        NewHomeFragment fragment = this.fragment;
        // The city search opens only when both taluka and district names are missing, which
        // includes a null model. If either is set, ChangeIndustryActivity starts; for example, a
        // null taluka with a set district goes to the activity.
        if ((model == null ? null : model.getTalukaName()) == null && (model != null ? model.getDistrictName() : null) == null) {
            fragment.openCitySearch();
        } else {
            fragment.startActivity(new Intent(fragment.requireContext(), ChangeIndustryActivity.class));
        }
    }
}
