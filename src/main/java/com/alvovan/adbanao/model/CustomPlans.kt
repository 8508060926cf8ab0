/*
 * Carries one plan's id, image count, price and validity, all as text.
 */
package com.alvovan.adbanao.model

class CustomPlans(

    val id: String,

    val noOfImages: String,

    val price: String,

    val validity: String

)
