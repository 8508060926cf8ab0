package com.alvovan.adbanao.activities

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.ui.BusinessPrefDialog
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

/**
 * On success stores the saved profile as UserData (and its ProfileType), then moves on to category
 * selection, as the skip button does; otherwise hides the loader and says the save failed.
 */
class SaveProfileCallback(private val activity: UploadPoliticianElementsActivity) :
    ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        hideLoader()
        val user = data?.response
        if (data == null || !data.isStatus || user == null) {
            showErrorMessage(data?.message ?: "")
            return
        }
        user.profile_type?.let { saveString("ProfileType", it) }
        saveString("UserData", Gson().toJson(user))
        BusinessPrefDialog().show(activity.supportFragmentManager, "Category")
    }

    override fun showErrorMessage(errorMessage: String) {
        hideLoader()
        Toast.makeText(activity, "Failed to save profile", Toast.LENGTH_SHORT).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        showErrorMessage("")
    }

    private fun hideLoader() {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility = View.GONE
    }
}
