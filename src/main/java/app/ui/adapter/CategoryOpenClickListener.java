/*
 * Opens the captured Lottie video subcategory on a tap. It gets a context from the bound holder's
 * item view and calls the owning HomeAdapter's openLottieCategory with it; the clicked view is not
 * used and no list lookup happens.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class CategoryOpenClickListener implements View.OnClickListener {
  public final HomeAdapter owner;

  public final HomeAdapter.SubcategoryHolder holder;

  public final LottieVideosLayoutCategories subCategory;

  public CategoryOpenClickListener(HomeAdapter owner,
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
