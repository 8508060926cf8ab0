/*
 * Holds two credit counts parsed from the user_free_credits and user_bg_credits JSON keys.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class FreeCreditInfo(
        @SerializedName("user_free_credits")
        var userFreeCredit: Int,
        @SerializedName("user_bg_credits")
        var freeBgRemoveCredit: Int
)
