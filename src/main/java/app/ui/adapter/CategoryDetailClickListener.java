/*
 * Opens a Lottie video subcategory when its row is tapped. The click handler takes a context from
 * the holder's item view, not from the clicked view, and passes it with the subcategory captured
 * at construction to HomeAdapter.openLottieCategory.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class CategoryDetailClickListener implements View.OnClickListener {
  public final HomeAdapter owner;

  public final HomeAdapter.SubcategoryHolder holder;

  public final LottieVideosLayoutCategories subCategory;

  public CategoryDetailClickListener(HomeAdapter owner,
      HomeAdapter.SubcategoryHolder holder, LottieVideosLayoutCategories subCategory) {
    this.owner = owner;
    this.holder = holder;
    this.subCategory = subCategory;
  }

  @Override public final void onClick(View view) {
    Context context = this.holder.itemView.getContext();
    this.owner.openLottieCategory(context, this.subCategory);
  }
}
