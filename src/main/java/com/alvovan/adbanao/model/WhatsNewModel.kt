package com.alvovan.adbanao.model

import o.l.e.a0.b

/**
 * versionName is an Int, not a String, so it compares as a number.
 */
data class WhatsNewModel (
    @b("id")
    var id: Int,
    @b("version_name")
    var versionName: Int,
    @b("full_description")
    var fullDescription: String
        )
