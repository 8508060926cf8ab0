/*
 * Click handler on the home screen that decides where the industry button leads. It opens city
 * search when the brand details have neither a taluka nor a district name, and
 * ChangeIndustryActivity otherwise.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import kotlin.jvm.internal.Intrinsics;

public final class IndustryClickListener implements View.OnClickListener {

    public final UploadBrandDetailsModel uploadBrandDetailsModel;

    public final HomeFragment homeFragment;

    public IndustryClickListener(UploadBrandDetailsModel uploadBrandDetailsModel, HomeFragment homeFragment) {
        this.uploadBrandDetailsModel = uploadBrandDetailsModel;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadBrandDetailsModel uploadBrandDetailsModel = this.uploadBrandDetailsModel;
        HomeFragment homeFragment = this.homeFragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        String districtName = null;
        // A null model counts as missing both names. Example: taluka null with a district set
        // opens ChangeIndustryActivity, while taluka null and district null calls openCitySearch
        // and returns.
        if ((uploadBrandDetailsModel == null ? null : uploadBrandDetailsModel.getTalukaName()) == null) {
            if (uploadBrandDetailsModel != null) {
                districtName = uploadBrandDetailsModel.getDistrictName();
            }
            if (districtName == null) {
                homeFragment.openCitySearch();
                return;
            }
        }
        homeFragment.startActivity(new Intent(homeFragment.requireContext(), ChangeIndustryActivity.class));
    }
}
