/*
 * Applies a select-all switch to the adapter in the activity's posterSizeAdapter field. The
 * adapter's selected ids are cleared; when checked, they are refilled with the id of each
 * sub-industry in the adapter's list; then the list is redrawn.
 */
package app.admin.callbacks;

import android.widget.CompoundButton;

import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity;
import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;

import app.ui.adapter2.IndustrySelectAdapter;

public final class UploadLogoSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadLogoDetailsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UploadLogoDetailsActivity activity = this.activity;
        IndustrySelectAdapter adapter = activity.posterSizeAdapter;
        // Before the adapter exists, toggling the switch changes nothing.
        if (adapter != null) {
            // Clearing first means unchecking leaves no selection, and checking again does not
            // duplicate ids already present.
            adapter.selectedIds.clear();
            if (isChecked) {
                Iterable subIndustries = adapter.getList();
                // The capacity is the list's size when it is a Collection, otherwise 10; this only
                // sizes the buffer.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(subIndustries, 10));
                for (SubIndustry industry : (Iterable<SubIndustry>) subIndustries) {
                    list.add(industry.getId());
                }
                adapter.selectedIds.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public UploadLogoSelectAllListener(UploadLogoDetailsActivity uploadLogoDetailsActivity) {
        this.activity = uploadLogoDetailsActivity;
    }
}
