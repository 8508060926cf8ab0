/*
 * Wraps two Gson-parsed lists of PoliticianModel, from users_citywise and followupuser; either
 * list may be null.
 */
package com.alvovan.adbanao.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

class PoliticianResponse(
    @SerializedName("users_citywise")
    var allPoliticanModel: ArrayList<PoliticianModel>?,
    @SerializedName("followupuser")
    var followupuser: ArrayList<PoliticianModel>?,
)
