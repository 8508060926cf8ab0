/*
 * Deferred task that selects a category by id on the category fragment and loads its content. It
 * finds the id's position in the fragment's category list, marks that position as selected in the
 * category type adapter, redraws the list and scrolls to it. It then shows the loader, hides the
 * social list, fetches that category over the network for the user's sub-industry and hides the
 * header. An unknown id leaves the screen untouched.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.GetCategoryModel;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.adapter.CategoryTypeAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SelectCategoryRunnable implements Runnable {
    public final CategoryFragment fragment;
    public final String categoryId;
    public SelectCategoryRunnable(CategoryFragment fragment, String categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        CategoryFragment fragment = this.fragment;
        String categoryId = this.categoryId;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
        ArrayList<GetCategoryModel> arrayList = fragment.getCategories();
        // Position of the requested category, -1 when it is not in the list
        int index = -1;
        // Linear scan that stops at the first match: for ids [a, b, c] and the id b, index ends at
        // 1, and a duplicate of b later in the list is never chosen.
        int i = 0;
        Iterator<GetCategoryModel> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) break;
            if (Intrinsics.areEqual(it.next().getCategoryId(), categoryId)) {
                index = i;
                break;
            }
            i++;
        }
        if (index != -1) {
            ((RelativeLayout) fragment.requireView().findViewById(R.id.rl_loader_category)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.requireView().findViewById(R.id.rv_categorySocial)).setVisibility(View.GONE);
            CategoryTypeAdapter categoryTypeAdapter = fragment.getTemplateAdapter();
            // A null adapter throws the Kotlin uninitialized-property exception instead of
            // returning.
            if (categoryTypeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryTypeAdapter");
                throw null;
            }
            categoryTypeAdapter.selectedPosition = index;
            RecyclerView.Adapter adapter = ((RecyclerView) fragment.requireView().findViewById(R.id.rv_categoryType)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) fragment.requireView().findViewById(R.id.rv_categoryType)).getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(index);
            }
            fragment.getUser();
            String subIndustryId = fragment.getUser().getSubIndustryId();
            // A null sub-industry id on the user throws here, before any fetch starts.
            Intrinsics.checkNotNull(subIndustryId);
            fragment.fetchCategoriesWithNetwork(categoryId, subIndustryId);
            fragment.hideCategoryHeader();
        }
    }
}
