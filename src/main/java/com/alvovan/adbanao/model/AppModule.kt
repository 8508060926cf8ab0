/*
 * Mutable record of a module's name, optional icon value, description text and link.
 */
package com.alvovan.adbanao.model

data class AppModule(
    var moduleName: String, var icon: Int?, var discription: String, var moduleLink: String
)
