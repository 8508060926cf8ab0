/*
 * Handles the reply to an add-city request. On success it shows a toast, logs a city_selected
 * Firebase event with the city id, updates the city in the locally stored UserData JSON, clears
 * the isShowLocateCityCta flag and finishes the picker. The error and validation callbacks do
 * nothing, so a failed request leaves the picker open and shows no message.
 */
package app.listeners

import android.os.Bundle
import android.widget.Toast
import app.network.ApiCallback
import app.util.getStringValue
import app.util.saveBoolean
import app.util.saveString
import app.util2.AppUtils
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class AddCityCallback(
    private val activity: BottomDialogSelectCityActivity, private val cityId: String
) : ApiCallback<SuperResponse<Int?>>() {

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun onSuccess(data: SuperResponse<Int?>?) {
        data as SuperResponse<Int?>?
        Toast.makeText(
            activity,
            "City added successfully",
            Toast.LENGTH_SHORT
        ).show()

        val firebaseAnalytics =
            if (activity == null) null else FirebaseAnalytics.getInstance(activity)
        val bundle: Bundle = AppUtils.newBundleOne("city_id", cityId)
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("city_selected", bundle)
        }

        // Only city_id is changed before the JSON is written back, so the other saved fields are
        // kept. Stored UserData must already hold an object Gson can map to
        // UploadBrandDetailsModel.
        val userDataStr = getStringValue("UserData")
        val detailsModel = Gson().fromJson(userDataStr, UploadBrandDetailsModel::class.java)
        // cityId must be an integer string such as "12", or toInt throws NumberFormatException.
        detailsModel.city_id = cityId.toInt()
        saveString("UserData", Gson().toJson(detailsModel))
        saveBoolean("isShowLocateCityCta", false)

        activity.finish()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
