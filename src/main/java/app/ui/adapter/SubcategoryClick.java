/*
 * Click listener that calls the adapter's onMoreClicked with its bound position and the
 * subcategory id of the entry at that position in categorySocialList.
 */
package app.ui.adapter;

import android.view.View;

public final class SubcategoryClick implements View.OnClickListener {
    public final SubCategoryAdapter5 adapter;
    public final int position;

    public SubcategoryClick(SubCategoryAdapter5 subCategoryAdapter5, int position) {
        this.adapter = subCategoryAdapter5;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onMoreClicked(this.position, this.adapter.categorySocialList.get(this.position).getSubCategory_id());
    }
}
