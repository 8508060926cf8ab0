/*
 * Builds the horizontal party picker for the card list screen from the party list response,
 * reusing the industry picker's RecyclerView and adapter type. Taps on the picker go to
 * PartySelectListener. Failure callbacks do nothing, and exceptions during setup are only printed.
 */
package app.ralretro.callback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.alvovan.adbanao.neev.model.NeevParty
import app.evritia.adapter2.CategoryTypeAdapter
import app.network.ApiCallback

class PartyListCallback(private val activity: NeevEvriTiaListActivity) : ApiCallback<SuperResponse<List<NeevParty>>>() {
    override fun onSuccess(response: SuperResponse<List<NeevParty>>?) {
        if(response!=null){
            val industryList = response.response as List<NeevParty>?
            if(industryList!=null){
                try {
                    activity.findViewById<RecyclerView>(R.id.recyclerIndustres)
                        .layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    val updatedIndustryList = ArrayList<NeevParty>()
                    // For personal cards with no party chosen, a synthetic Common entry with id
                    // "common" is put first, and PartySelectListener treats that id as clearing
                    // the party.
                    if(activity.cardType == "personal"  &&
                        (activity.partyId == null || activity.partyId == "" || activity.partyId == "null")
                    ){
                        updatedIndustryList.add(NeevParty("common", "Common", "", "", ""))
                    }
                    updatedIndustryList.addAll(industryList)
                    var selected = 0
                    // With no party chosen the selection stays 0, which is the Common entry when
                    // it was added; a party id missing from the list gives -1.
                    if(!activity.partyId.isNullOrEmpty() && activity.partyId != "null"){
                        selected = updatedIndustryList.indexOfFirst {
                            it.id == activity.partyId
                        }
                    }
                    activity.findViewById<RecyclerView>(R.id.recyclerIndustres).adapter =
                        CategoryTypeAdapter(
                            updatedIndustryList, selected,
                            PartySelectListener(activity)
                        )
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
