package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * A background-removal credit pack: credit removals for price rupees; highlight marks the pack
 * selected first.
 */
data class CreditPlansModel(
    @SerializedName("id")
    var id: String?,
    @SerializedName("credit")
    var credit: Int,
    @SerializedName("price")
    var price: Int,
    @SerializedName("highlight")
    var highlight: Boolean = false
)
