/*
 * Carries one promo code decoded by Gson, each property bound to its JSON key through
 * SerializedName.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Only description is nullable; the promo_code key fills code and discount defaults to 0.
 */
data class PromoCode(

    @SerializedName("id")
    var id : Int,

    @SerializedName("title")
    var title : String,

    @SerializedName("description")
    var description : String?,

    @SerializedName("promo_code")
    var code : String,

    @SerializedName("plan")
    var planName : String,

    @SerializedName("percentage_discount")
    var discount: Int = 0

)
