/*
 * Holds the title, a String image id and the text color for one home call-to-action entry.
 */
package com.alvovan.adbanao.model

data class HomeCtaLottieModel(
    var title: String,
    var imageId: String,
    var textColor: Int
)
