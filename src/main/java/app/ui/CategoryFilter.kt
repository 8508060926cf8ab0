/*
 * Predicate that keeps subcategory models whose category_id equals the string "17", "23" or "18"
 * exactly.
 */
package app.ui

import com.alvovan.adbanao.model.GetSubCategoryModel

object CategoryFilter: (GetSubCategoryModel) -> Boolean {
    override fun invoke(subCategoryModel: GetSubCategoryModel): Boolean {
        return subCategoryModel.category_id.equals("17") || subCategoryModel.category_id.equals(
            "23"
        ) || subCategoryModel.category_id.equals("18")
    }
}
