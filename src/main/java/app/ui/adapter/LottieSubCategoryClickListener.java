/*
 * Opens a Lottie video category from a CategoryAdapter2 row: on tap it takes a Context from the
 * row's holder and passes it, with the LottieVideosLayoutCategories bound at creation, to
 * openLottieCategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class LottieSubCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final CategoryAdapter2.CategoryViewHolder holder;
    public final LottieVideosLayoutCategories subCategory;

    public LottieSubCategoryClickListener(CategoryAdapter2 categoryAdapter2, CategoryAdapter2.CategoryViewHolder categoryViewHolder, LottieVideosLayoutCategories lottieVideosLayoutCategories) {
        this.adapter = categoryAdapter2;
        this.holder = categoryViewHolder;
        this.subCategory = lottieVideosLayoutCategories;
    }

    @Override
    public final void onClick(View view) {
        // The Context comes from holder.itemView at click time, tying the call to the host that
        // shows the row when it is tapped.
        Context context = this.holder.itemView.getContext();
        this.adapter.openLottieCategory(context, this.subCategory);
    }
}
