/*
 * Observer that fills the home screen's birthday strip each time the observed list changes. A
 * non-empty list makes the birthday section visible and sets up a horizontal RecyclerView with
 * nested scrolling turned off. The adapter is built from the view model's birthdayItems, not from
 * the delivered list; the delivered list goes only to the click handler. An empty delivered list
 * changes nothing, so a section shown earlier stays visible.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

import java.util.List;

import app.api.tasks.BirthdayTemplateViewModel;
import app.ui.adapter.BirthdayAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayListObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;
    public final BirthdayTemplateViewModel birthdayViewModel;
    public BirthdayListObserver(HomeFragment fragment, BirthdayTemplateViewModel birthdayViewModel) {
        this.fragment = fragment;
        this.birthdayViewModel = birthdayViewModel;
    }
    /**
     * Runs on every emission; requireView throws if the fragment has no view at that moment.
     */
    @Override public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        BirthdayTemplateViewModel birthdayViewModel = this.birthdayViewModel;
        List items = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(birthdayViewModel, "$birthdayViewModel");
        Intrinsics.checkNotNullExpressionValue(items, "it");
        if (!items.isEmpty()) {
            ((LinearLayout) fragment.requireView().findViewById(R.id.birthdayView)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setNestedScrollingEnabled(false);
            RecyclerView recyclerView = (RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView);
            // Horizontal, without reverse layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The delivered list can be non-empty while birthdayItems is empty; then the section
            // stays visible but the RecyclerView itself is hidden.
            if (!birthdayViewModel.birthdayItems.isEmpty()) {
                ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setAdapter(new BirthdayAdapter(birthdayViewModel.birthdayItems,
                        new HomeSubCategoryClickHandler(fragment, items, birthdayViewModel)));
            } else {
                ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setVisibility(View.GONE);
            }
        }
    }
}
