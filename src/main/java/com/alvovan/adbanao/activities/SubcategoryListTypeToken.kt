/*
 * Gson type token that supplies the element type when stored subcategory lists are parsed.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.gson.reflect.TypeToken

class SubcategoryListTypeToken : TypeToken<List<GetSubCategoryModel>>()
