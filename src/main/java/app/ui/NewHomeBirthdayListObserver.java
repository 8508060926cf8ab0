/*
 * Observes a birthday list and, when it is non-empty, shows the fragment's birthday section and
 * fills its horizontal recycler. The adapter's rows come from the view model's birthdayItems,
 * while the observed list goes to the click action. The adapter is stored on the fragment before
 * it is attached, and its dark mode follows getFestivalShown. An empty observed list leaves every
 * view unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.BirthdayTemplateViewModel;
import app.birthday.model.BirthdayCustomer;
import app.ui.adapter.BirthdayAdapter;

public final class NewHomeBirthdayListObserver implements Observer {
    public final NewHomeFragment fragment;
    public final BirthdayTemplateViewModel viewModel;

    public NewHomeBirthdayListObserver(NewHomeFragment fragment, BirthdayTemplateViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The unchecked cast expects the observed value to be a List; a null value would throw at
        // isEmpty.
        List birthdays = (List) value;
        if (!birthdays.isEmpty()) {
            ((LinearLayout) fragment.requireView().findViewById(R.id.birthdayView)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setNestedScrollingEnabled(false);
            ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false)));
            // Rows come from viewModel.birthdayItems, not the observed list. When that list is
            // empty, the recycler is hidden while birthdayView stays shown.
            if (viewModel.birthdayItems.isEmpty()) {
                ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setVisibility(View.GONE);
            } else {
                ArrayList<BirthdayCustomer> customers = viewModel.birthdayItems;
                // The click action receives the observed list and the view model, not the
                // customers list the adapter shows.
                SubcategoryLoadAction birthdayClick = new SubcategoryLoadAction(fragment, birthdays, viewModel);
                BirthdayAdapter adapter = new BirthdayAdapter(customers, birthdayClick);
                // The adapter is saved on the fragment first, and the recycler then reads it back
                // through getTemplateAdapter, so both refer to the same adapter.
                fragment.setTemplateAdapter(adapter);
                adapter.setDarkMode(fragment.getFestivalShown());
                ((RecyclerView) fragment.requireView().findViewById(R.id.birthdayRecyclerView)).setAdapter((RecyclerView.Adapter) fragment.getTemplateAdapter());
            }
        }

    }
}
