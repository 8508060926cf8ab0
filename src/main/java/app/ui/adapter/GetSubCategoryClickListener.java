/*
 * Passes the GetSubCategoryModel bound at creation to SubCategoryAdapter's onCategoryClick
 * callback. The model is captured directly, so no index lookup happens at click time and the list
 * is not read.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.GetSubCategoryModel;

public final class GetSubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final GetSubCategoryModel template;

    public GetSubCategoryClickListener(SubCategoryAdapter subCategoryAdapter, GetSubCategoryModel getSubCategoryModel) {
        this.adapter = subCategoryAdapter;
        this.template = getSubCategoryModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnCategoryClick().invoke(this.template);
    }
}
