/*
 * Click listener that, when clicked, reads the category at its bound position from
 * SubCategoryAdapter2's category list and passes it to the adapter's callback function.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectCallbackClick implements View.OnClickListener {
    public final SubCategoryAdapter2 presenter;
    public final int position;

    public ItemSelectCallbackClick(SubCategoryAdapter2 subCategoryAdapter2, int position) {
        this.presenter = subCategoryAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.invoke(this.presenter.getCategoryList().get(this.position));
    }
}
