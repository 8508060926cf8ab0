/*
 * Handles the industry list response for the card list screen by reordering the list so the user's
 * saved sub-industry comes first, choosing the selected entry and binding a horizontal picker to
 * it. The chosen id is written to the activity's industryId before loadCards runs and before the
 * adapter is attached. Later taps on the picker go through IndustryPickListener. Both error
 * callbacks do nothing, and any exception during setup is only printed.
 */
package app.ralretro.callback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.google.gson.Gson
import app.evritia.adapter2.CategoryTypeAdapter
import app.network.ApiCallback
import app.util.getStringValue
import data.industry.model.CardItem

class IndustryListCallback(private val activity: NeevEvriTiaListActivity) : ApiCallback<SuperResponse<List<CardItem>>>() {
    override fun onSuccess(response: SuperResponse<List<CardItem>>?) {
        if(response!=null){
            val industryList = response.response as List<CardItem>?
            if(industryList!=null){
                try {
                    activity.findViewById<RecyclerView>(R.id.recyclerIndustres)
                        .layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    val updatedIndustryList = ArrayList<CardItem>()
                    // The stored profile JSON can parse to null, which the safe call in the match
                    // below covers by matching nothing.
                    val subIndustryId = getStringValue("UserData")
                    val brandDetails = Gson().fromJson(subIndustryId, UploadBrandDetailsModel::class.java)
                    // The user's own sub-industry goes first
                    val position = industryList.indexOfFirst {
                        it.subIndustryName == brandDetails?.subIndustryName
                    }
                    // Only the first match moves, for example [A, B, C] with B matching becomes
                    // [B, A, C]; with no match the order is kept.
                    if(position!=-1){
                        val modifiedList = industryList.toMutableList()
                        updatedIndustryList.add(industryList[position])
                        modifiedList.removeAt(position)
                        updatedIndustryList.addAll(modifiedList)
                    } else {
                        updatedIndustryList.addAll(industryList)
                    }
                    var selected = 0
                    // The string "null" counts as unset. The default is the first entry, which is
                    // the user's sub-industry when found. An empty list leaves the id unset.
                    if(activity.industryId.isNullOrEmpty() || activity.industryId == "null"){
                        if(updatedIndustryList.isNotEmpty()) {
                            activity.industryId = updatedIndustryList[0].id
                        }
                    } else {
                        // An id that is not in the list makes indexOfFirst return -1, and that
                        // value goes to the adapter and the scroll call unchanged.
                        selected = updatedIndustryList.indexOfFirst {
                            it.id == activity.industryId
                        }
                    }

                    // Card loading starts once industryId is settled, ahead of attaching the
                    // picker adapter.
                    activity.loadCards()
                    activity.findViewById<RecyclerView>(R.id.recyclerIndustres).adapter =
                        CategoryTypeAdapter(
                            updatedIndustryList, selected,
                            IndustryPickListener(activity)
                        )
                    // With no stored id the selection is position 0, which after the reordering is
                    // the user's own sub-industry when one matched.
                    activity.findViewById<RecyclerView>(R.id.recyclerIndustres).scrollToPosition(selected)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
