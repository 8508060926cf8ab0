/*
 * Click listener that passes the sub-industry captured at construction to onIndustrySelected on
 * the SearchCategoryAdapter's callback. The callback is looked up when clicked.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SubIndustry;

public final class SubIndustryClick implements View.OnClickListener {
    public final SubIndustry subIndustry;
    public final SearchCategoryAdapter presenter;

    public SubIndustryClick(SearchCategoryAdapter searchCategoryAdapter, SubIndustry subIndustry) {
        this.presenter = searchCategoryAdapter;
        this.subIndustry = subIndustry;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onIndustrySelected(this.subIndustry);
    }
}
