/*
 * Handles the industries response for RedesignEvriTiaListActivity. It hides the loader, sorts
 * industries by name and moves the one matching the user's stored subIndustryId to the front. It
 * then shows them in a horizontal IndustryAdapter whose taps go to RedesignIndustrySelectListener.
 * Unlike the AllEvriTia version, there is no synthetic All entry and no preselected position. The
 * error callbacks only hide the loader.
 */
package app.evritia.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evritia.adapter.IndustryAdapter
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class RedesignEvriTiaIndustriesCallback (private val activity: RedesignEvriTiaListActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(result: SuperResponse<List<SubIndustry>>?) {
        // Exceptions in either try block, such as malformed UserData JSON or a missing view, are
        // only printed, and the list is left without an adapter.
        try{
            activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            val industries = result?.response
            industries?.let {
                try{
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerEvriTiaIndustries)
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    val newIndustries = ArrayList<SubIndustry>()
                    val userData = getStringValue("UserData")
                    // The brand profile is parsed from the JSON stored under UserData; a null
                    // parse leaves the subIndustryId lookup below null.
                    val userModel = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    val sortedIndustries = industries.sortedWith(RedesignIndustryNameComparator())
                    // For example, sorted [A, B, C] with subIndustryId equal to C's id gives [C,
                    // A, B]; with no match, the sorted order is kept.
                    val index = sortedIndustries.indexOfFirst { it.id == userModel?.subIndustryId }
                    if(index!=-1){
                        newIndustries.add(sortedIndustries[index])
                        val industriesx = sortedIndustries.toMutableList()
                        industriesx.removeAt(index)
                        newIndustries.addAll(industriesx)
                    }else{
                        newIndustries.addAll(sortedIndustries)
                    }
                    // Tapping an industry opens AllEvriTiaActivity rather than filtering this
                    // screen.
                    activity.findViewById<RecyclerView>(R.id.recyclerEvriTiaIndustries).adapter = IndustryAdapter(newIndustries, RedesignIndustrySelectListener(activity))
                }catch(e: Exception){
                    e.printStackTrace()
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Both error paths only hide the loader and leave the industry list empty.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
