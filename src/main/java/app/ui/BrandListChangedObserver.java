/*
 * Observes the brand list of a CategoriesBrandsFragment3. On each new list it shows or hides the
 * no-data message and builds a fresh BrandAdapter from the list and the view model's featured
 * brands. It installs the same adapter on the fragment and on the brands RecyclerView. The click
 * and token lambdas given to the adapter hold the same fragment and view model.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import java.util.ArrayList;

import app.api.tasks.BrandsViewModel;
import app.ui.adapter.BrandAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BrandListChangedObserver implements androidx.lifecycle.Observer {
    public final CategoriesBrandsFragment3 fragment;
    public final BrandsViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        CategoriesBrandsFragment3        brandFragment2    =
                this.fragment;

        BrandsViewModel     brandsViewModel   =
                this.viewModel;
        // The observed value is cast to ArrayList; a null value would throw at isEmpty below.
        ArrayList               arrayList         = (ArrayList) obj;

        int intf        =
                CategoriesBrandsFragment3.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(brandFragment2, "this$0");

        boolean isEmpty = true;

        TextView textView = (TextView)
                brandFragment2.findCachedViewById(R.id.noDataFound);

        if (!arrayList.isEmpty()) {
            isEmpty = false;
        }
        // The message shows only for an empty list.
        textView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        // The featured list stays null when the view model is null, when its LiveData is null, or
        // when the LiveData has no value yet, and the adapter then receives null.
        ArrayList arrayList2 = null;
        if (brandsViewModel != null) {
            LiveData liveData =
                    brandsViewModel.featuredBrands;

            if (liveData != null) {
                arrayList2 = (ArrayList) liveData.getValue();
            }
        }
        BrandAdapter   brandAdapter =
                new BrandAdapter(arrayList, arrayList2, new BrandClickAction(brandFragment2,brandsViewModel),
                        new BrandTokenLambda(brandFragment2));

        // One adapter instance goes to both the fragment and the RecyclerView, so both refer to
        // the same data.
        brandFragment2.setAdapter(brandAdapter);

        ((RecyclerView)
                brandFragment2.findCachedViewById(R.id.recycler_brands)).setAdapter(brandAdapter);
    }

    public BrandListChangedObserver(CategoriesBrandsFragment3 fragment, BrandsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
