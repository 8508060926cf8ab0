/*
 * A generic reply envelope in which Gson fills the status, message and tokens, and puts the data
 * payload, typed by T, into response.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

class SuperResponse<T> {
    @SerializedName("status")
    var isStatus: Boolean = false
    @SerializedName("message")
    var message: String? = null
    @SerializedName("data")
    var response: T? = null
    @SerializedName("customToken")
    var customToken: String? = null
    @SerializedName("token")
    var token: String? = null
}
