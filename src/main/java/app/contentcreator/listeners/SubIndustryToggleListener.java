/*
 * Handles a select-all checkbox for sub industries. It clears the adapter's selected ids and, when
 * checked, refills them with the id of every sub industry in the adapter's list, then redraws.
 * Unchecking leaves the selection empty, and nothing happens while businessIndustryAdapter is
 * null.
 */
package app.contentcreator.listeners;

import android.widget.CompoundButton;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SubIndustry;

import app.ui.adapter2.IndustrySelectAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class SubIndustryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PartnerCcTemplatePrerequisiteActivity activity = this.activity;
        IndustrySelectAdapter adapter = activity.businessIndustryAdapter;
        if (adapter != null) {
            // Clearing first means checking again never leaves duplicate ids.
            adapter.selectedIds.clear();
            // "Select all" checked: mark every sub industry as selected
            if (isChecked) {
                Iterable subIndustries = adapter.getList();
                // Capacity matches the source size when it is a Collection, and is 10 otherwise;
                // e.g. 25 industries gives capacity 25.
                ArrayList list = new ArrayList<>(subIndustries instanceof Collection
                        ? ((Collection<?>) subIndustries).size() : 10);
                for (SubIndustry industry : (Iterable<SubIndustry>) subIndustries) {
                    list.add(industry.getId());
                }
                adapter.selectedIds.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public SubIndustryToggleListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }
}
