/*
 * Lead response whose JSON keys match the property names, since there are no annotations.
 */
package com.alvovan.adbanao.model

data class ProductLeadResponse(
    var id: String,
    var amout: Int, var entity: String
)
