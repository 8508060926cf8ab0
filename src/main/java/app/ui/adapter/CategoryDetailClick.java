/*
 * Click listener that passes the category captured at construction to onCategorySelected on the
 * given SearchCategoryAdapter's callback. The callback field is read when clicked, not when the
 * listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.GetCategoryModel;

public final class CategoryDetailClick implements View.OnClickListener {
    public final GetCategoryModel category;
    public final SearchCategoryAdapter presenter;

    public CategoryDetailClick(SearchCategoryAdapter searchCategoryAdapter, GetCategoryModel getCategoryModel) {
        this.presenter = searchCategoryAdapter;
        this.category = getCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onCategorySelected(this.category);
    }
}
