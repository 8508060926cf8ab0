/*
 * Handles the industries response for AllEvriTiaActivity. It hides the loader and builds a
 * horizontal industry strip: a synthetic All entry first, then the industry whose id equals
 * activity.industryId, then the rest in name order. The list goes to SubIndustryAdapter with the
 * matching position preselected. Taps go to AllEvriTiaIndustryListener, which reads and replaces
 * the same activity.industryId. The error callbacks only hide the loader.
 */
package app.evritia.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SubIndustryAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class AllEvriTiaIndustriesCallback (private val activity: AllEvriTiaActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(result: SuperResponse<List<SubIndustry>>?) {
        // Any exception in either try block, such as a missing view, is only printed, and the
        // strip is left without an adapter.
        try{
            activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            val industries = result?.response
            industries?.let {
                try{
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerAllEvriTiaIndustry)
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    val newIndustries = ArrayList<SubIndustry>()
                    // This entry is always at position 0, ahead of the fetched industries, and
                    // takes no part in the name sort.
                    val allIndustry = SubIndustry("common", "Both", "All", null, null, null, null, null)
                    newIndustries.add(allIndustry)
                    val sortedIndustries = industries.sortedWith(AllIndustryNameComparator())
                    // For example, sorted [A, B, C] with industryId matching B gives [All, B, A,
                    // C]; with no match it gives [All, A, B, C].
                    val index = sortedIndustries.indexOfFirst { it.id == activity.industryId }
                    if(index!=-1){
                        newIndustries.add(sortedIndustries[index])
                        val industriesx = sortedIndustries.toMutableList()
                        industriesx.removeAt(index)
                        newIndustries.addAll(industriesx)
                    }else{
                        newIndustries.addAll(sortedIndustries)
                    }
                    // The search runs again on the final list, so the index counts the leading All
                    // entry and a matched fetched industry is found at 1. The value is -1 when no
                    // entry has that id.
                    val selectedPosition = newIndustries.indexOfFirst { it.id == activity.industryId }
                    activity.findViewById<RecyclerView>(R.id.recyclerAllEvriTiaIndustry).adapter = SubIndustryAdapter(newIndustries, selectedPosition, AllEvriTiaIndustryListener(activity))
                }catch(e: Exception){
                    e.printStackTrace()
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Both error paths only hide the loader and leave the strip empty.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
    }
}
