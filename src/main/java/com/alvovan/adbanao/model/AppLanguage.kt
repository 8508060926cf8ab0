/*
 * Holds one language's display name, English name, integer image value and code.
 */
package com.alvovan.adbanao.model

data class AppLanguage(
    val displayName: String,
    val languageEnglishName: String,
    val image: Int,
    val languageCode: String
)
