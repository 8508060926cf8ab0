/*
 * Turns a row click into a call of the owning CategoryAdapter3's onItemClick function.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.GetCategoryModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryItemClickListener implements android.view.View.OnClickListener {

    public final CategoryAdapter3 owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        // The category is read from owner.categories at click time using the stored position, so
        // the list must still hold an item at that index when the user taps.
        Function1<GetCategoryModel, Unit> onItemClick = owner.onItemClick;
        onItemClick.invoke(owner.categories.get(position));
    }
    public CategoryItemClickListener(CategoryAdapter3 categoryAdapter3, int position) {
        owner = categoryAdapter3;
        this.position = position;
    }
}
