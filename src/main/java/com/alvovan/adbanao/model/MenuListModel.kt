package com.alvovan.adbanao.model

/**
 * A row of a bottom menu: its label and icon resource. Handlers tell the rows apart by the icon.
 */
data class MenuListModel(
    var menuName: String?,
    var menuImage: Int?
)
