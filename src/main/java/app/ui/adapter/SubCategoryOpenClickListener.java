/*
 * Click listener that passes the subcategory it was built with to the CategoryAdapter2 callback's
 * onCategoryClick. It reads no position, so the item is fixed when the row is bound.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;

public final class SubCategoryOpenClickListener implements View.OnClickListener {
    public final CategoryAdapter2 owner;
    public final WhatsappCategoryList subCategory;

    @Override
    public final void onClick(View view) {
        owner.callback.onCategoryClick(subCategory);
    }

    public SubCategoryOpenClickListener(CategoryAdapter2 owner, WhatsappCategoryList subCategory) {
        this.owner = owner;
        this.subCategory = subCategory;
    }
}
