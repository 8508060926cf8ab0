/*
 * Forwards a click on a search row to the owning SearchCategoryAdapter's callback as
 * onSubCategorySelected. It passes the sub-category captured when the listener was created, not
 * one looked up by position.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class CategoryClickListener3 implements android.view.View.OnClickListener {

    public final SearchCategoryAdapter owner;

    public final GetSubCategoryModel category;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.onSubCategorySelected(category);
    }
    public CategoryClickListener3(SearchCategoryAdapter searchCategoryAdapter, GetSubCategoryModel getSubCategoryModel) {
        owner = searchCategoryAdapter;
        category = getSubCategoryModel;
    }
}
