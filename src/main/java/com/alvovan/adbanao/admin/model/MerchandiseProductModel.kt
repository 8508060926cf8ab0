/*
 * Plain holder linking a product id and image type to an optional template; every field may be
 * null.
 */
package com.alvovan.adbanao.admin.model

import com.alvovan.adbanao.model.GetTemplatesModel

data class MerchandiseProductModel(
    var product_id: String?,
    var image_type: String?,
    var template: GetTemplatesModel?
)
