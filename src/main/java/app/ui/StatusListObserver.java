/*
 * Shows the status row on HomeFragment when the observed list is non-empty. It makes statusView
 * visible, turns off nested scrolling on homeStatusRecyclerVeiw and gives it a horizontal layout
 * manager. It then attaches a HomeSubCategoryAdapter whose position callback forwards to
 * HomeSubCategoryClickHandler2. An empty list leaves the row as it was.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

import java.util.List;

import app.ui.adapter.HomeSubCategoryAdapter;

public final class StatusListObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;

    public StatusListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        List list = (List) obj;
        if (!list.isEmpty()) {
            ((LinearLayout) fragment.requireView().findViewById(R.id.statusView)).setVisibility(View.VISIBLE);
            int homeStatusRecyclerVeiw = R.id.homeStatusRecyclerVeiw;
            ((RecyclerView) fragment.requireView().findViewById(homeStatusRecyclerVeiw)).setNestedScrollingEnabled(false);
            RecyclerView view = (RecyclerView) fragment.requireView().findViewById(homeStatusRecyclerVeiw);
            // False keeps the order unreversed, so statuses scroll sideways.
            view.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            RecyclerView view1 = (RecyclerView) fragment.requireView().findViewById(homeStatusRecyclerVeiw);
            // The handler holds the same list as the adapter, so position n from the adapter
            // refers to list item n.
            HomeSubCategoryClickHandler2 handler = new HomeSubCategoryClickHandler2(fragment, list);
            // The lambda adapts the handler to the Function1 the adapter expects: it unboxes the
            // Integer position and returns Unit.
            kotlin.jvm.functions.Function1<Integer, kotlin.Unit> listener = position -> {
                // A tap opens the story view at that status.
                handler.invoke(position.intValue());
                return kotlin.Unit.INSTANCE;
            };
            // Only the RecyclerView holds this adapter; the fragment keeps no field for it.
            view1.setAdapter(new HomeSubCategoryAdapter(list, listener));
        }
    }
}
