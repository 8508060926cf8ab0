/*
 * Click listener that hands the WhatsApp category list entry captured at construction to
 * onWhatsappCategorySelected on the SearchCategoryAdapter's callback. The callback is looked up on
 * each click.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;

public final class CategoryEditClick implements View.OnClickListener {
    public final WhatsappCategoryList category;
    public final SearchCategoryAdapter presenter;

    public CategoryEditClick(SearchCategoryAdapter searchCategoryAdapter, WhatsappCategoryList whatsappCategoryList) {
        this.presenter = searchCategoryAdapter;
        this.category = whatsappCategoryList;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onWhatsappCategorySelected(this.category);
    }
}
