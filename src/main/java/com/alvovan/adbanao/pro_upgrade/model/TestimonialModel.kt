/*
 * Holds one testimonial entry with its video link and display text.
 */
package com.alvovan.adbanao.pro_upgrade.model

data class TestimonialModel(
    var id: Int,
    var videoUrl: String,
    var name: String,
    var otherDetails: String
)
