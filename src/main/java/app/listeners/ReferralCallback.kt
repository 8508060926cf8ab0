/*
 * On a successful referral call, it takes the brand details returned by the server and copies the
 * sub-industry name from the local model into them. It saves the result as JSON under "UserData".
 * A null response or payload leaves the saved data untouched, and errors are ignored.
 */
package app.listeners

import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class ReferralCallback(
    private val model: UploadBrandDetailsModel,
    private val activity: ReferAndEarnActivity
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>(){

    override fun onSuccess(response: SuperResponse<UploadBrandDetailsModel>?) {
        response?.response?.let { obj ->
            (obj as UploadBrandDetailsModel).let { resultModel ->

            resultModel.subIndustryName =  model.subIndustryName

            saveString("UserData", com.google.gson.Gson().toJson(resultModel))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
