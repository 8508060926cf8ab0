package app.admin.callbacks

import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity
import com.alvovan.adbanao.model.PosterStatistic
import com.alvovan.adbanao.model.SuperResponse

//This class handles API callback for fetching poster statistics
class HomeStatisticsCallback(private val activity: HomeMenuAdminActivity) : ApiCallback<SuperResponse<List<PosterStatistic?>?>>() {

    //Called when the API call is successful
    override fun onSuccess(result: SuperResponse<List<PosterStatistic?>?>?) {
        //Cast result to SuperResponse
        (result as SuperResponse<List<PosterStatistic?>?>?)?.let { response ->
            //Extract list of PosterStatistic from response
            val values = response.response as List<PosterStatistic>?
            values?.also { list ->
                //Find the last item with status "approve"
                val statistic1 = list.findLast { it.status == "approve" }
                //Get count or 0 if not found
                val approvedCount = statistic1?.count ?: 0

                //Find the last item with status "disapprove"
                val statistic2 = list.findLast { it.status == "disapprove" }
                //Get count or 0 if not found
                val disapprovedCount = statistic2?.count ?: 0

                //Find the last item with status "pending"
                val statistic3 = list.findLast { it.status == "pending" }
                //Get count or 0 if not found
                val pendingCount = statistic3?.count ?: 0

                //Update UI with total number (pending posters)
                activity.findViewById<TextView>(R.id.totalTextView).setText(pendingCount.toString())
                //Update UI with approved posters count
                activity.findViewById<TextView>(R.id.approvedPosterTextView).setText(approvedCount.toString())
                //Update UI with disapproved posters count
                activity.findViewById<TextView>(R.id.disapprovedPosterTextView).setText(disapprovedCount.toString())
            }
        }
    }

    //Called when API call fails with error message
    override fun showErrorMessage(errorMessage: String) {
        // Nothing to do
    }

    //Called when validation error occurs in API response
    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Nothing to do
    }
}
