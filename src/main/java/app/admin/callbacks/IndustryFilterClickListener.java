/*
 * On a click, opens an industry picker dialog listing the names of the activity's sub-industries,
 * and attaches a LayoutTypeFilterListener holding the same activity and paging listener to receive
 * the choice. The dialog gets its options and hint through the argument bundle built here.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity.LogoPagingListener;
import com.alvovan.adbanao.model.SubIndustry;
import app.slideshow.IndustryTypeDialog;

import java.util.ArrayList;

public final class IndustryFilterClickListener implements View.OnClickListener {
    /**
     * Not used here; it is passed on unchanged to the LayoutTypeFilterListener.
     */
    public final LogoPagingListener endlessRecycleViewScrollListener;
    public final AdminManageLogoActivity activity;

    public IndustryFilterClickListener(AdminManageLogoActivity adminManageLogoActivity, LogoPagingListener logoPagingListener) {
        this.activity = adminManageLogoActivity;
        this.endlessRecycleViewScrollListener = logoPagingListener;
    }

    @Override
    public final void onClick(View view) {
        AdminManageLogoActivity activity = this.activity;
        LogoPagingListener logoPagingListener = this.endlessRecycleViewScrollListener;
        IndustryTypeDialog industryTypeDialog = new IndustryTypeDialog();
        ArrayList industryNames = new ArrayList();
        // A null subIndustries list, as before industries are loaded, gives the dialog an empty
        // option list rather than an error.
        Iterable<SubIndustry> list = activity.subIndustries;
        if (list != null) {
            for (SubIndustry subIndustry : list) {
                // Names keep the list's order, and duplicate names are kept.
                industryNames.add(subIndustry.getIndustryName());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("spinner_data", industryNames);
        bundle.putString("spinner_hint", "Select Industry");
        industryTypeDialog.setArguments(bundle);
        industryTypeDialog.listener = new LayoutTypeFilterListener(activity, logoPagingListener);
        // The fragment tag is the dialog's simple class name.
        industryTypeDialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
