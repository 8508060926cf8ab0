/*
 * Routes a tap to HomeAdapter.openLottieCategory, passing the context of the holder's item view
 * and the subcategory given at construction. The subcategory is fixed when the listener is built,
 * so which one opens does not depend on the adapter's current data.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class CategoryViewClickListener implements View.OnClickListener {
  public final HomeAdapter owner;

  public final HomeAdapter.SubcategoryHolder holder;

  public final LottieVideosLayoutCategories subCategory;

  public CategoryViewClickListener(HomeAdapter owner,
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
