/*
 * Pairs a language name with its code as an immutable value.
 */
package com.alvovan.adbanao.model

data class AudioSupportLanguage(
    val languageName: String,
    val languageCode: String
)
