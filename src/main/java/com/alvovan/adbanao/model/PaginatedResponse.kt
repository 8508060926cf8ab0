/*
 * Wraps one page of any list from JSON; fields missing from the response keep their defaults, an
 * empty list and page values of 1.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

class PaginatedResponse<T> {
    @SerializedName("current_page")
    var currentPage: Int = 1

    @SerializedName("data")
    var data: List<T> = listOf()

    @SerializedName("last_page")
    var lastPage: Int = 1

    @SerializedName("total")
    var total: Int = 1
}
