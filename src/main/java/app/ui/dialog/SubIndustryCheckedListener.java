/*
 * Select-all toggle for the industry selection dialog. Each change empties the business adapter's
 * selectedIds. When checked, it refills selectedIds with the id of every sub-industry in the
 * adapter's list, then redraws. Unchecking therefore clears all selections, including ones made
 * one by one.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;

import app.ui.adapter2.IndustrySelectAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final IndustrySelectDialog fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        IndustrySelectDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        IndustrySelectAdapter businessAdapter = fragment.businessAdapter;
        // Before the adapter exists, the toggle changes nothing and nothing is redrawn.
        if (businessAdapter != null) {
            businessAdapter.selectedIds.clear();
            if (isChecked) {
                Iterable industries = businessAdapter.getList();
                // The size hint is the list's size, or 10 when the iterable is not a Collection.
                // It only presizes the ArrayList.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(industries, 10));
                for (SubIndustry industry : (Iterable<SubIndustry>) industries) {
                    list.add(industry.getId());
                }
                businessAdapter.selectedIds.addAll(list);
            }
            businessAdapter.notifyDataSetChanged();
        }
    }

    public SubIndustryCheckedListener(IndustrySelectDialog fragment) {
        this.fragment = fragment;
    }
}
