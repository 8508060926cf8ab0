/*
 * Subclasses CategoryAdminAdapter with the given category list and keeps the admin activity as a
 * public JVM field.
 */
package app.admin.callbacks

import app.ui.adapter2.CategoryAdminAdapter
import com.alvovan.adbanao.admin.activities.CategoryAdminActivity
import com.alvovan.adbanao.model.GetCategoryModel

class CategoryAdapter(dataSet: ArrayList<GetCategoryModel>, @JvmField val activity: CategoryAdminActivity): CategoryAdminAdapter(dataSet) {

}
