/*
 * Opens a subcategory when its category row is tapped. It takes the context from the bound
 * holder's item view and passes it, with the subcategory captured at construction, to
 * CategoryAdapter2.openSubCategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class SubCategoryClickListener2 implements View.OnClickListener {
  public final CategoryAdapter2 owner;

  public final CategoryAdapter2.CategoryViewHolder holder;

  public final GetSubCategoryModel subCategory;

  public SubCategoryClickListener2(CategoryAdapter2 owner,
      CategoryAdapter2.CategoryViewHolder holder, GetSubCategoryModel subCategory) {
    this.owner = owner;
    this.holder = holder;
    this.subCategory = subCategory;
  }

  @Override public final void onClick(View view) {
    Context context = this.holder.itemView.getContext();
    this.owner.openSubCategory(context, this.subCategory);
  }
}
