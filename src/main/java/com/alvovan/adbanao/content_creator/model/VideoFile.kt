package com.alvovan.adbanao.content_creator.model

import o.l.e.a0.b

/**
 * One rendition of a video: its pixel size and the link to fetch it.
 */
data class VideoFile(
    @b("width")
    val width: Int,
    @b("height")
    val height: Int,
    @b("link")
    val link: String)
