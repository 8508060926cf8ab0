package com.alvovan.adbanao.content_creator.model

import o.l.e.a0.b

/**
 * A single preview picture, kept as its string value.
 */
data class VideoPicture(
    @b("picture")
    val picture: String
)
