/*
 * Fills CategoryFragment2 with video layout categories when the observed list arrives. It hides
 * the loading animation, appends the categories to the fragment's list, builds a
 * LottieCategoryAdapter, and restores the highlight of pendingCategory if one is set. It then
 * resets paging to page 1. Finally it either selects the category passed in the arguments under
 * "lottie_category" or loads page 1 of videos for the first category. A null or empty list only
 * hides the loader.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ui.adapter.LottieCategoryAdapter;

public final class CategoryListObserver implements androidx.lifecycle.Observer {
    public final CategoryFragment2 fragment;

    public CategoryListObserver(CategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoryFragment2 fragment = this.fragment;
        List list = (List) obj;
        ((LottieAnimationView) fragment.requireView().findViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        if (list != null && !list.isEmpty()) {
            // The first category becomes the default selection, and its id is kept as a string for
            // loadVideos.
            fragment.selectedCategoryId = String.valueOf(((LottieVideosLayoutCategories) kotlin.collections.CollectionsKt.first(list)).getId());
            // addAll appends, so a second non-empty emission adds to the categories already held
            // instead of replacing them.
            fragment.categories.addAll(list);
            LottieCategoryAdapter adapter = new LottieCategoryAdapter(fragment.categories, true, new LayoutCategorySelectedHandler(fragment));
            fragment.categoryAdapter = adapter;
            if (fragment.pendingCategory != null) {
                Objects.requireNonNull(adapter);
                // Find the position of the previously selected category
                Iterator<LottieVideosLayoutCategories> iterator = adapter.items.iterator();
                int position = 0;
                // A value of -1 means pendingCategory is not among the items, and the adapter's
                // own default selection is then left alone. For item ids 7, 3, 9 and a pending id
                // of 3, the loop stops with selectedPosition 1.
                int selectedPosition = -1;
                while (iterator.hasNext()) {
                    int id = iterator.next().getId();
                    LottieVideosLayoutCategories selectedCategory = fragment.pendingCategory;
                    Objects.requireNonNull(selectedCategory);
                    if (id == selectedCategory.getId()) {
                        selectedPosition = position;
                        break;
                    }
                    position++;
                }
                if (selectedPosition >= 0) {
                    LottieCategoryAdapter categoryAdapter = fragment.categoryAdapter;
                    Objects.requireNonNull(categoryAdapter);
                    categoryAdapter.selectedPosition = selectedPosition;
                }
            }
            ((RecyclerView) fragment.requireView().findViewById(R.id.recyclerVideoLayoutCategories)).setAdapter(fragment.categoryAdapter);
            // Paging is reset to 1 whichever branch runs below.
            fragment.currentPage = 1;
            Bundle arguments = fragment.getArguments();
            LottieVideosLayoutCategories category;
            if (arguments == null) {
                category = null;
            } else {
                category = (LottieVideosLayoutCategories) arguments.getParcelable("lottie_category");
            }
            if (category != null) {
                // When an argument category is present, selectCategory is called instead, so
                // selectedLayoutName and loadVideos are not set on this path.
                fragment.selectCategory(category);
            } else {
                fragment.selectedLayoutName = ((LottieVideosLayoutCategories) kotlin.collections.CollectionsKt.first(list)).getLayout_name();
                fragment.loadVideos(1, fragment.selectedCategoryId);
            }
        }
    }
}
