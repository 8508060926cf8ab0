/*
 * Expands or collapses the business industry list on the partner template prerequisite screen and
 * flips the arrow icon to match. The list's current visibility is the only state it reads.
 */
package app.contentcreator.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

public final class BusinessIndustryToggleListener implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public BusinessIndustryToggleListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R.id.businessIndustryRecyclerview);
        // Only GONE counts as collapsed. A list that is VISIBLE or INVISIBLE takes the else branch
        // and ends GONE with the down arrow shown. The up arrow means the list is open, and the
        // down arrow means it is closed.
        if (recyclerView.getVisibility() == View.GONE) {
            ((ImageView) this.activity._$_findCachedViewById(R.id.businessDropDownArrow))
                    .setImageResource(com.adbanao.R.drawable.ic_keyboard_arrow_up);
            ((RecyclerView) this.activity._$_findCachedViewById(R.id.businessIndustryRecyclerview)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) this.activity._$_findCachedViewById(R.id.businessDropDownArrow))
                    .setImageResource(com.adbanao.R.drawable.ic_keyboard_arrow_down);
            ((RecyclerView) this.activity._$_findCachedViewById(R.id.businessIndustryRecyclerview)).setVisibility(View.GONE);
        }
    }
}
