/*
 * Opens a Lottie video category from a CategoryAdapter2 row in the same way as
 * LottieSubCategoryClickListener: the row's view Context and the bound category go to
 * openLottieCategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class LottieSubCategoryOpenListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final CategoryAdapter2.CategoryViewHolder holder;
    public final LottieVideosLayoutCategories subCategory;

    public LottieSubCategoryOpenListener(CategoryAdapter2 categoryAdapter2, CategoryAdapter2.CategoryViewHolder categoryViewHolder, LottieVideosLayoutCategories lottieVideosLayoutCategories) {
        this.adapter = categoryAdapter2;
        this.holder = categoryViewHolder;
        this.subCategory = lottieVideosLayoutCategories;
    }

    @Override
    public final void onClick(View view) {
        // The Context is looked up on each click rather than stored in the listener.
        Context context = this.holder.itemView.getContext();
        this.adapter.openLottieCategory(context, this.subCategory);
    }
}
