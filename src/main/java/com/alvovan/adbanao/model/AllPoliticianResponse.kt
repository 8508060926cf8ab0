/*
 * Gson fills the two annotated lists from the response; followedPoliticianList has no annotation
 * and is matched under its own field name.
 */
package com.alvovan.adbanao.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class AllPoliticianResponse(
        @SerializedName("politicians")
 var allPoliticianList: ArrayList<PoliticianModel>?,
      @SerializedName("followed_politicians")
 var followPoliticianIds: ArrayList<Int>?,
 var followedPoliticianList: ArrayList<PoliticianModel>?)
