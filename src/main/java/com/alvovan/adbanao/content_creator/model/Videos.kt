package com.alvovan.adbanao.content_creator.model

import o.l.e.a0.b

/**
 * Each size defaults to a fresh instance, so it is null only when explicitly set to null.
 */
data class Videos(
    @b("large")
    var large: Large? = Large(),
    @b("medium")
    var medium: Medium? = Medium(),
    @b("small")
    var small: Small? = Small(),
    @b("tiny")
    var tiny: Tiny? = Tiny()
)
