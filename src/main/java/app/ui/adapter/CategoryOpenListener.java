package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.GetCategoryModel;

/**
 * Click listener for a HomeAdapter category holder that handles the click event on a category within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a HomeAdapter, a CategoryHolder, and a GetCategoryModel instance.
 * When the item is clicked, it opens the category by calling the openCategory method of the DashboardActivity associated with the HomeAdapter,
 * if the category has an id.
 *
 * @param adapter The HomeAdapter associated with the listener
 * @param holder The CategoryHolder associated with the clicked item
 * @param category The GetCategoryModel instance that is the data source for the clicked item
 */
public final class CategoryOpenListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeAdapter.CategoryHolder holder;
    public final GetCategoryModel category;

    public CategoryOpenListener(HomeAdapter homeAdapter, HomeAdapter.CategoryHolder categoryHolder, GetCategoryModel getCategoryModel) {
        this.adapter = homeAdapter;
        this.holder = categoryHolder;
        this.category = getCategoryModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String categoryId = category.getCategoryId();
        // Categories with no id do nothing on click. Otherwise the adapter's context is cast to
        // DashboardActivity, so any other context throws ClassCastException.
        if (categoryId != null) {
            ((DashboardActivity) adapter.context).openCategory(categoryId);
        }
    }
}
