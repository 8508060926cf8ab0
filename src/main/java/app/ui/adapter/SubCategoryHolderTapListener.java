/*
 * Opens a subcategory from a HomeAdapter subcategory row: on tap it takes a Context from the row
 * holder's item view and passes it, with the bound GetSubCategoryModel, to openSubcategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class SubCategoryHolderTapListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeAdapter.SubcategoryHolder holder;
    public final GetSubCategoryModel subCategory;

    public SubCategoryHolderTapListener(HomeAdapter homeAdapter, HomeAdapter.SubcategoryHolder subcategoryHolder, GetSubCategoryModel getSubCategoryModel) {
        this.adapter = homeAdapter;
        this.holder = subcategoryHolder;
        this.subCategory = getSubCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        // The Context is read from holder.itemView when clicked, so it belongs to the host showing
        // the row at the time of the tap.
        Context context = this.holder.itemView.getContext();
        this.adapter.openSubcategory(context, this.subCategory);
    }
}
