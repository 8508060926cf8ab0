/*
 * Holds a title, an Int image id, colors and a description that defaults to empty for one home
 * call-to-action.
 */
package com.alvovan.adbanao.model

data class HomeCtaModel(
    var title: String,
    var imageId: Int,
    var backgroundColor: Int,
    var textColor: Int,
    var descriotion: String = ""
)
