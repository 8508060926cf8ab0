/*
 * Keeps the product taglines that match the user's sub-industry and stores them in
 * activity.taglines, sorted with SubIndustryIdDescComparator. The user's subIndustryId comes from
 * the "UserData" JSON, read with getStringValue and parsed by Gson into UploadBrandDetailsModel. A
 * null or empty list changes nothing.
 */
package app.listeners

import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import com.alvovan.adbanao.model.ProductTaglineItem
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import app.network.ApiCallback
import app.util.getStringValue
import com.google.gson.Gson

class ProductTaglineCallback(private val activity: ProductInfoEnterActivity) : ApiCallback<SuperResponse<List<ProductTaglineItem>>>() {
    override fun onSuccess(response: SuperResponse<List<ProductTaglineItem>>?) {
        if (response != null) {
            val taglineItemList = response.response as List<ProductTaglineItem>?
            if (taglineItemList != null) {
                if (taglineItemList.isNotEmpty()) {
                    try {
                        val taglineItems: MutableList<ProductTaglineItem> = ArrayList()

                        for (item in taglineItemList) {
                            val uploadBrandDetailsModel = Gson().fromJson(
                                getStringValue("UserData"),
                                UploadBrandDetailsModel::class.java
                            )
                            // keep taglines without a sub-industry or matching the user's one
                            if (item.sub_industry_id == null || item.sub_industry_id == uploadBrandDetailsModel.subIndustryId) {
                                taglineItems.add(item)
                            }
                            val sortedBy = taglineItems.sortedWith(SubIndustryIdDescComparator())
                            // A fresh list replaces activity.taglines after every item, so once
                            // the loop ends it holds all kept items in sorted order.
                            activity.taglines = ArrayList()
                            activity.taglines!!.addAll(sortedBy)

                        }
                    } catch (e: Exception) {
                        // The loop ends here if parsing UserData throws, or if the parse gives
                        // null while an item has a sub_industry_id. activity.taglines then keeps
                        // what the last completed item set.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

}
