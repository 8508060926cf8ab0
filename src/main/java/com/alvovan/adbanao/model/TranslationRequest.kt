/*
 * Gson request body carrying a template id, its text pieces and the target language.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class TranslationRequest(
    @SerializedName("template_id")
    val templateId: String,
    @SerializedName("content")
    val contentArray: List<String>,
    @SerializedName("language")
    val targetLanguage: String
)
