/*
 * Click listener that asks CategoryAdapter2 to open a Lottie video layout category. The holder is
 * read only for its itemView context, and the subcategory is fixed when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter2 owner;
    public final CategoryAdapter2.CategoryViewHolder holder;
    public final LottieVideosLayoutCategories subCategory;

    @Override
    public final void onClick(View view) {
        owner.openLottieCategory(holder.itemView.getContext(), subCategory);
    }

    public SubCategoryClickListener(CategoryAdapter2 owner, CategoryAdapter2.CategoryViewHolder holder, LottieVideosLayoutCategories subCategory) {
        this.owner = owner;
        this.holder = holder;
        this.subCategory = subCategory;
    }
}
