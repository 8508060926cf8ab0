/*
 * Shows the "for you" sub-category row on NewHomeFragment when the observed list is non-empty. It
 * makes recyclerForYou visible, turns off its nested scrolling, gives it a horizontal layout
 * manager, and attaches a HomeSubCategoryAdapter whose taps go to SubCategoryClickHandler. An
 * empty list changes nothing, so a row shown earlier stays visible with its old adapter.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import java.util.List;

import app.ui.adapter.HomeSubCategoryAdapter;

public final class NewHomeListObserver implements androidx.lifecycle.Observer {
    public final NewHomeFragment fragment;

    public NewHomeListObserver(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewHomeFragment fragment = this.fragment;
        List list = (List) obj;
        if (!list.isEmpty()) {
            int recyclerForYou = R.id.recyclerForYou;
            ((RecyclerView) fragment.requireView().findViewById(recyclerForYou)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.requireView().findViewById(recyclerForYou)).setNestedScrollingEnabled(false);
            RecyclerView view = (RecyclerView) fragment.requireView().findViewById(recyclerForYou);
            // False keeps the order unreversed, so items scroll sideways.
            view.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The handler gets the same list as the adapter, so a tapped position indexes into the
            // items shown.
            SubCategoryClickHandler listener = new SubCategoryClickHandler(fragment, list);
            // The adapter is stored on the fragment first, and the dark-text setting and
            // setAdapter below read it back through the getter.
            fragment.setHomeSubCategoryAdapter(new HomeSubCategoryAdapter(list, listener));
            // The fragment's festival state (dark text) is applied before the adapter is attached.
            fragment.getHomeSubCategoryAdapter().setUseDarkText(fragment.getFestivalShown());
            ((RecyclerView) fragment.requireView().findViewById(recyclerForYou)).setAdapter(fragment.getHomeSubCategoryAdapter());
        }
    }
}
