/*
 * From the home screen, opens either city search or ChangeIndustryActivity, depending on whether
 * the brand details captured at construction carry any location name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

public final class HomeChangeIndustryClickListener implements View.OnClickListener {
    public HomeChangeIndustryClickListener(UploadBrandDetailsModel brandDetails, HomeFragment owner) {
        this.brandDetails = brandDetails;
        this.owner = owner;
    }

    public final UploadBrandDetailsModel brandDetails;
    public final HomeFragment owner;

    @Override
    public final void onClick(View view) {
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        // City search opens only when both the taluka and the district names are null, and also
        // when brandDetails itself is null. Either name alone is enough to go to
        // ChangeIndustryActivity.
        if ((brandDetails == null ? null : brandDetails.getTalukaName()) == null
                && (brandDetails != null ? brandDetails.getDistrictName() : null) == null) {
            this.owner.openCitySearch();
        } else {
            this.owner.startActivity(new Intent(this.owner.requireContext(), ChangeIndustryActivity.class));
        }
    }
}
