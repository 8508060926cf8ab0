/*
 * Gson fills two mutable Brands lists from the response's all_brand and followBrand arrays.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class BrandListResponse(
    @SerializedName("all_brand") var allBrandList: ArrayList<Brands>,
    @SerializedName("followBrand") var followBrandList :ArrayList<Brands>
)
