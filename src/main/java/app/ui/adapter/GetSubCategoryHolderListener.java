/*
 * Opens a subcategory from a CategoryAdapter2 row in the same way as GetSubCategoryEditListener: a
 * tap passes the holder's view Context and the bound GetSubCategoryModel to openSubCategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class GetSubCategoryHolderListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final CategoryAdapter2.CategoryViewHolder holder;
    public final GetSubCategoryModel subCategory;

    public GetSubCategoryHolderListener(CategoryAdapter2 categoryAdapter2, CategoryAdapter2.CategoryViewHolder categoryViewHolder, GetSubCategoryModel getSubCategoryModel) {
        this.adapter = categoryAdapter2;
        this.holder = categoryViewHolder;
        this.subCategory = getSubCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        // The Context is taken from holder.itemView when clicked, not stored in advance, so it
        // belongs to whatever host shows that row at the time of the tap.
        Context context = this.holder.itemView.getContext();
        this.adapter.openSubCategory(context, this.subCategory);
    }
}
