package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * A category of frequently asked questions with its questions and answers.
 */
data class FaqCategory(
    @SerializedName("faq_category_id")
    var faq_category_id: Int,
    @SerializedName("faq_category_name")
    var faq_category_name: String,
    @SerializedName("faqs")
    var faqs: List<Faq>
) {
    /** One question and its answer; isOpen marks the answer shown. */
    data class Faq(
        @SerializedName("question")
        var question: String?,
        @SerializedName("answer")
        var answer: String?,
        var isOpen: Boolean = false
    )
}
