/*
 * Backs a select-all checkbox for the business industry adapter. Checking it selects every
 * sub-industry id, unchecking it clears the selection, and the list is redrawn either way.
 */
package app.contentcreator.listeners;

import android.widget.CompoundButton;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.adapter2.IndustrySelectAdapter;

public final class PartnerIndustryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerIndustryCheckListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        IndustrySelectAdapter adapter = this.activity.businessIndustryAdapter;
        // While the adapter is still null, the change is ignored.
        if (adapter != null) {
            // Clearing first means a check replaces any partial selection instead of adding
            // duplicates to it.
            adapter.selectedIds.clear();
            if (isChecked) {
                // "Select all": mark the id of every sub-industry as selected
                Iterable<SubIndustry> items = adapter.getList();
                // Presizes the list to the item count when it is known, otherwise to 10. Example:
                // items with ids 4, 7 and 9 leave exactly those three selected.
                ArrayList ids = new ArrayList<>(items instanceof Collection ? ((Collection<?>) items).size() : 10);
                for (SubIndustry industry : items) {
                    ids.add(industry.getId());
                }
                adapter.selectedIds.addAll(ids);
            }
            // Every row is rebound, so each checked state matches selectedIds again.
            adapter.notifyDataSetChanged();
        }
    }
}
