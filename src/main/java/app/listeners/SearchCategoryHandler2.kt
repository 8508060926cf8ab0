/*
 * A function object that passes a WhatsappCategoryList, together with the search activity, to
 * SearchActivity's static loader-and-load routine.
 */
package app.listeners

import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class SearchCategoryHandler2(val activity: SearchActivity)  : (WhatsappCategoryList) -> Unit{
    override fun invoke(whatsappCategoryList: WhatsappCategoryList) {
        SearchActivity.showLoaderAndLoadWhatsappCategories(activity, whatsappCategoryList)
    }

}
