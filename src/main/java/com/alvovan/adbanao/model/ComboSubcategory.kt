package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * The sub-categories of a category, with the industry-specific ones beside the plain ones.
 */
data class ComboSubcategory(
    @SerializedName("sub_categories")
    val subCategoryList: ArrayList<GetSubCategoryModel>? = null,
    @SerializedName("industry_sub_categories")
    val industrySubCategoryList: ArrayList<GetSubCategoryModel>? = null
)
