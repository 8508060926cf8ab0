/*
 * Filters the stored subcategories to those whose similarSubIndustry equals the tapped
 * sub-industry's id, keeping their order, and shows them through CategoryFragment.setupRecycler.
 */
package app.ui

import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SimilarSubIndustry
import kotlin.jvm.internal.Lambda

class SubIndustryFilterLambda(private val subCategories: ArrayList<GetSubCategoryModel>, private val owner: CategoryFragment): Lambda<Unit>(1), Function1<SimilarSubIndustry, Unit> {
        override fun invoke(subIndustry: SimilarSubIndustry) {
            val filteredList: ArrayList<GetSubCategoryModel> =
                ArrayList<GetSubCategoryModel>()
            // Filter the data
            for (item in subCategories) {
                if (item.similarSubIndustry == subIndustry.id) {
                    filteredList.add(item)
                }
            }
            // An empty result is still passed on, which leaves the list empty.
            owner.setupRecycler(true, filteredList)
        }
    }
