/*
 * Rebuilds the brand list whenever the observed LiveData emits a new brand list. Each emission
 * toggles the empty-state text, then creates a fresh BrandAdapter from the new list and the view
 * model's current featured brands. The adapter is stored on the fragment and set on the
 * RecyclerView.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.BrandsViewModel;
import app.ui.adapter.BrandAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BrandListObserver implements Observer {
    public final CategoriesBrandsFragment4 fragment;

    public BrandListObserver(CategoriesBrandsFragment4 categoriesBrandsFragment4) {
        this.fragment = categoriesBrandsFragment4;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoriesBrandsFragment4 categoriesBrandsFragment4 = this.fragment;
        // The emitted value must be an ArrayList. Any other type throws ClassCastException, and
        // null throws at isEmpty below.
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(categoriesBrandsFragment4, "this$0");
        TextView textView = (TextView) categoriesBrandsFragment4._$_findCachedViewById(R.id.noDataFound);
        int visibility = View.GONE;
        // An empty list shows the "no data" text; otherwise it is hidden.
        if (arrayList.isEmpty()) {
            visibility = View.VISIBLE;
        }
        textView.setVisibility(visibility);
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        BrandsViewModel brandsViewModel = categoriesBrandsFragment4.viewModel;
        // viewModel is a late-initialised field. If an emission arrives before it is set, this
        // throws UninitializedPropertyAccessException.
        if (brandsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // This is a snapshot of the featured brands, which is null if that LiveData has no value
        // yet. Later featured-brand changes do not reach this adapter until the next emission.
        List list = brandsViewModel.featuredBrands.getValue();
        BrandClickAction2 brandClickAction2 = new BrandClickAction2(categoriesBrandsFragment4);
        BrandLoadHandler brandLoadHandler = new BrandLoadHandler(categoriesBrandsFragment4);
        // A new adapter replaces the old one on every emission, so scroll position and adapter
        // state are not carried over.
        categoriesBrandsFragment4.adapter = new BrandAdapter(arrayList, list, brandClickAction2, brandLoadHandler);
        ((RecyclerView) categoriesBrandsFragment4._$_findCachedViewById(R.id.recycler_brands)).setAdapter(categoriesBrandsFragment4.adapter);
    }
}
