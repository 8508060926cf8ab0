/*
 * Opens a sub-category from a HomeAdapter row by handing the captured model and a context to the
 * adapter's openSubcategory.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class SubcategoryTitleClickListener implements android.view.View.OnClickListener {

    public final HomeAdapter owner;

    public final HomeAdapter.SubcategoryHolder holder;

    public final GetSubCategoryModel subCategory;

    @Override
    public final void onClick(android.view.View view) {
        // The context comes from the holder's item view at click time, which requires
        // SubcategoryHolder to be a RecyclerView.ViewHolder. The clicked view argument itself is
        // not used.
        RecyclerView.ViewHolder viewHolder = holder;
        Context context = viewHolder.itemView.getContext();
        owner.openSubcategory(context, subCategory);
    }
    public SubcategoryTitleClickListener(HomeAdapter homeAdapter, HomeAdapter.SubcategoryHolder subcategoryHolder, GetSubCategoryModel getSubCategoryModel) {
        owner = homeAdapter;
        holder = subcategoryHolder;
        subCategory = getSubCategoryModel;
    }
}
