/*
 * On a click, opens the admin sub-category screen for the category at the bound position and waits
 * for its result. The adapter is cast to CategoryAdapter to reach its activity, which builds the
 * intent, starts it and supplies the request code.
 */
package app.ui.adapter2;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetCategoryModel;

import app.admin.callbacks.CategoryAdapter;

public final class CategoryOpenClickListener implements View.OnClickListener {
    public final CategoryAdminAdapter adapter;
    public final int position;

    public CategoryOpenClickListener(CategoryAdminAdapter categoryAdminAdapter, int position) {
        this.adapter = categoryAdminAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdminAdapter adapter = this.adapter;
        GetCategoryModel model = adapter.categories.get(position);
        // This cast throws ClassCastException for an adapter that is not a CategoryAdapter.
        CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
        Intent intent = new Intent(categoryAdapter.activity, SubCategoryAdminActivity.class);
        intent.putExtra("category_id", model.getCategoryId());
        // The slide_show_create flag is copied from the category screen's own intent, defaulting
        // to false, so both screens share the same mode.
        intent.putExtra("slide_show_create", categoryAdapter.activity.getIntent().getBooleanExtra("slide_show_create", false));
        CategoryAdminActivity activity = categoryAdapter.activity;
        activity.startActivityForResult(intent, activity.getCategoryRequestCode());
    }
}
