/*
 * Maps a carousel entry from JSON, with its image, a list of pricing plans and a list of promo
 * codes, through Gson keys.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class ProPageCarousel(@SerializedName("id") var id: Int,
                           @SerializedName("image") var image: String,
                           @SerializedName("plan") var plan: List<PricingPlan>,
                           @SerializedName("promo_code") var promoCode: List<PromoCode>)
