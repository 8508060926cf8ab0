package com.alvovan.adbanao.model

/**
 * A row of the country picker: the two-letter region code, the dial code (without "+") and the
 * country's name.
 */
data class CountryModel(
    val regionCode: String,
    val countryCode: String?,
    val countryName: String?
)
