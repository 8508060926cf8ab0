/*
 * Click listener that passes only its bound position to HomeSubCategoryAdapter's callback
 * function. The receiver resolves which subcategory that position refers to.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClick implements View.OnClickListener {
    public final HomeSubCategoryAdapter adapter;
    public final int position;

    public PositionClick(HomeSubCategoryAdapter homeSubCategoryAdapter, int position) {
        this.adapter = homeSubCategoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().invoke(this.position);
    }
}
