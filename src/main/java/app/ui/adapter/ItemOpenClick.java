/*
 * Click listener that, when clicked, takes the subcategory at its bound position from the
 * adapter's subCategories list and passes it to the adapter's onCategorySelect function.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemOpenClick implements View.OnClickListener {
    public final SubCategoryAdapter3 adapter;
    public final int position;

    public ItemOpenClick(SubCategoryAdapter3 subCategoryAdapter3, int position) {
        this.adapter = subCategoryAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onCategorySelect.invoke(this.adapter.subCategories.get(this.position));
    }
}
