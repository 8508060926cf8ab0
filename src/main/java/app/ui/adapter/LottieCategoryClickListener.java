/*
 * Forwards a click on a Lottie video category row to the owning SearchCategoryAdapter's callback
 * as onLottieVideoSelected. It passes the category object captured at construction, not one looked
 * up by position.
 */
package app.ui.adapter;

import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

public final class LottieCategoryClickListener implements android.view.View.OnClickListener {

    public final SearchCategoryAdapter owner;

    public final LottieVideosLayoutCategories category;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.onLottieVideoSelected(category);
    }
    public LottieCategoryClickListener(SearchCategoryAdapter searchCategoryAdapter, LottieVideosLayoutCategories lottieVideosLayoutCategories) {
        owner = searchCategoryAdapter;
        category = lottieVideosLayoutCategories;
    }
}
