/*
 * Click handler on the profile screen: with neither profile type chosen it shows a snackbar
 * prompt, otherwise it opens sub-industry selection labelled with the chosen type.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SelectProfileActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;

public final class ProfileSelectClickListener implements View.OnClickListener {
    public final SelectProfileActivity owner;

    @Override
    public final void onClick(View view) {
        if (!owner.businessmanSelected && !owner.politicianSelected) {
            // The snackbar is anchored to the screen's root layout.
            RelativeLayout layout = (RelativeLayout) owner._$_findCachedViewById(R.id.rl_main_selectProfile);
            AppUtilsKt.showSnackbar(layout, owner.getString(com.adbanao.R.string.please_select_brand_profile));
        } else {
            Intent intent = new Intent(owner, SubIndustrySelectActivity.class);
            // The businessman flag is checked first, so "from" is "Business" unless only the
            // politician flag is set.
            intent.putExtra("from", owner.businessmanSelected ? "Business" : "Politician");
            owner.startActivity(intent);
        }
    }

    public ProfileSelectClickListener(SelectProfileActivity owner) {
        this.owner = owner;
    }
}
