package app.ui.dialog;

import android.widget.CompoundButton;

import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;

import app.ui.adapter2.IndustrySelectAdapter;
import u.v.c.k_2;

/**
 * Selects every sub-industry when checked and clears the selection when unchecked.
 */
public final class SubIndustryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final IndustrySelectDialog fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        IndustrySelectDialog fragment = this.fragment;
        int zeroValue = IndustrySelectDialog.ZERO_VALUE;
        k_2.f(fragment, "this$0");
        IndustrySelectAdapter businessAdapter = fragment.businessAdapter;
        if (businessAdapter != null) {
            // Clearing first keeps ids from being added twice and leaves the selection empty on
            // uncheck.
            businessAdapter.selectedIds.clear();
            if (isChecked) {
                Iterable industries = businessAdapter.industries;
                ArrayList list = new ArrayList<>(q.b.q.a.K(industries, 10));
                for (SubIndustry industry : (Iterable<SubIndustry>) industries) {
                    list.add(industry.getId());
                }
                businessAdapter.selectedIds.addAll(list);
            }
            // Refreshes in both cases; with no adapter nothing happens.
            businessAdapter.notifyDataSetChanged();
        }
    }

    public SubIndustryCheckedListener(IndustrySelectDialog fragment) {
        this.fragment = fragment;
    }
}
