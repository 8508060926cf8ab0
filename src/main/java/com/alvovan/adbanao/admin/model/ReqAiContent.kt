/*
 * Gson request body pairing new text with a list of positioned text items sent under the key
 * contentArray.
 */
package com.alvovan.adbanao.admin.model

import com.google.gson.annotations.SerializedName

data class ReqAiContent(
    @SerializedName("newContent")
    var newContent: String,
    @SerializedName("contentArray")
    var items: List<TranslateContent>
)
