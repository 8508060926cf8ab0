package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.GetCategoryModel;

/**
 * Click listener for a HomeAdapter category holder that handles the click event on a category within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a HomeAdapter, a CategoryHolder, and a GetCategoryModel.
 * When the category is clicked, it calls the openCategory method of the DashboardActivity associated with the adapter
 * with the categoryId of the clicked category, if it has one.
 *
 * @param adapter The HomeAdapter associated with the listener
 * @param holder The CategoryHolder associated with the clicked item
 * @param category The GetCategoryModel associated with the clicked item
 */
public final class CategoryMoreClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeAdapter.CategoryHolder holder;
    public final GetCategoryModel category;

    public CategoryMoreClickListener(HomeAdapter homeAdapter, HomeAdapter.CategoryHolder categoryHolder, GetCategoryModel getCategoryModel) {
        this.adapter = homeAdapter;
        this.holder = categoryHolder;
        this.category = getCategoryModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is read when the click happens, from the model bound to this row.
        String categoryId = category.getCategoryId();
        // Categories without an id are ignored. The adapter's context must be a DashboardActivity;
        // any other context throws ClassCastException on click.
        if (categoryId != null) {
            ((DashboardActivity) adapter.context).openCategory(categoryId);
        }
    }
}
