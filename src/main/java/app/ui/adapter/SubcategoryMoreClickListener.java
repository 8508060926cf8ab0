package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.model.GetSubCategoryModel;

/**
 * Click listener for a HomeAdapter SubcategoryHolder item that handles the click event on a subcategory within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a HomeAdapter, a SubcategoryHolder, and a GetSubCategoryModel instance.
 * When the item is clicked, it calls the openSubcategory method of the HomeAdapter with the context of the holder and the subcategory as arguments.
 *
 * @param adapter The HomeAdapter associated with the listener
 * @param holder The SubcategoryHolder associated with the clicked item
 * @param subCategory The GetSubCategoryModel instance that is the data source for the clicked item
 */
public final class SubcategoryMoreClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeAdapter.SubcategoryHolder holder;
    public final GetSubCategoryModel subCategory;

    public SubcategoryMoreClickListener(HomeAdapter homeAdapter, HomeAdapter.SubcategoryHolder subcategoryHolder, GetSubCategoryModel getSubCategoryModel) {
        this.adapter = homeAdapter;
        this.holder = subcategoryHolder;
        this.subCategory = getSubCategoryModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The context comes from the holder's item view, not from the adapter, so the call gets
        // the context of the row that was clicked.
        Context context = holder.itemView.getContext();
        // The model is the one bound with the listener, so no list lookup or position check is
        // involved.
        adapter.openSubcategory(context, subCategory);
    }
}
