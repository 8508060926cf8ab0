/*
 * Runs when the free-credit dialog is confirmed and resumes navigation from the extras the
 * dashboard was started with. A subcategory extra takes precedence over a category extra, and with
 * neither nothing happens.
 */
package app.listeners

import android.content.Intent
import app.ui.dialog.FreeCreditDialog
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.auth.FirebaseAuth

class DashboardCategoryClickHandler(private val activity: DashboardActivity) : FreeCreditDialog.OnOkListener {
    override fun onOk() {
        val subCat =
                activity.intent.getParcelableExtra("sub_category_obj") as GetSubCategoryModel?
        val cat = activity.intent.getParcelableExtra("category_obj") as GetCategoryModel?
        if (subCat != null) {
            val cartoonCategory = subCat.cartoonCategory
            // Only cartoonCategory == 1 opens the cartoon list; null, 0 or any other value opens
            // the regular subcategory list.
            val intent = Intent(
                    activity,
                    if (cartoonCategory == null || cartoonCategory != 1)
                        SubcategoryListActivity::class.java
                    else
                        CartoonSubcategoryListActivity::class.java
            )
            intent.putExtra("category_name", subCat.sub_category_name)
            intent.putExtra("subcategory_id", subCat.subCategory_id)
            // An isStatus of "1" marks a poster-only subcategory; any other string, including
            // null, passes false.
            intent.putExtra("poster_only_subcategory", subCat.isStatus == "1")
            activity.startActivity(intent)
            // For poster-only subcategories the token request runs after the new screen is
            // started, and only if the id is non-null and a user is signed in.
            if (subCat.isStatus == "1") {
                subCat.subCategory_id?.let {
                    FirebaseAuth.getInstance()
                            .currentUser?.getIdToken(
                            false
                    )?.addOnCompleteListener(
                            IndustryCategoryCompleteListener(it, activity)
                    )
                }
            }
        } else {
            cat?.let {
                it.categoryId?.let { categoryId ->
                    activity.openCategory(categoryId)
                }
            }
        }
    }
}
