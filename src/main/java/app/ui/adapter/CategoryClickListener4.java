package app.ui.adapter;

import android.view.View;

/**
 * Selects a category by passing both its position and the category id read from categories at that
 * position.
 */
public final class CategoryClickListener4 implements View.OnClickListener {
    public final CategoryTypeAdapter adapter;
    public final int position;

    public CategoryClickListener4(CategoryTypeAdapter categoryTypeAdapter, int i) {
        this.adapter = categoryTypeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectCategory(this.position, this.adapter.categories.get(this.position).getCategoryId());
    }
}
