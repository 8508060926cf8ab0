/*
 * Stores the user's followed lists from an API response in the "app_language_pref" shared
 * preferences. Brands go under "followed_brand" and politicians under "followed_politician", each
 * as a string set. A list is written only when the response, its model and that list are all
 * non-null, so a missing list leaves the stored set unchanged. The error and validation callbacks
 * do nothing.
 */
package app.listeners

import android.content.Context
import android.content.SharedPreferences
import app.network.ApiCallback
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.MyFollowedModel
import com.alvovan.adbanao.model.SuperResponse

class FollowedBrandsCallback : ApiCallback<SuperResponse<MyFollowedModel?>>() {

    override fun onSuccess(data: SuperResponse<MyFollowedModel?>?) {
        data as SuperResponse<MyFollowedModel?>?
        if (data != null) {
            val followedBrandModle = data.response as MyFollowedModel?
            if (followedBrandModle != null) {
                // map then toSet turns the list into a set, so duplicate entries collapse into
                // one; putStringSet takes a Set.
                var brandList = followedBrandModle.followedBrandList?.map { it }?.toSet()
                if (brandList != null) {
                    val pref = AppController.getInstance().getAppContext().getSharedPreferences(
                        "app_language_pref",
                        Context.MODE_PRIVATE
                    )
                    val editor: SharedPreferences.Editor
                    editor = pref!!.edit()
                    editor.putStringSet("followed_brand", brandList)
                    editor.apply()
                    editor.commit()
                }
                // brandList is reused for the politician list. The two writes are independent, so
                // a null brand list does not stop the politician list from being stored.
                brandList = followedBrandModle.followedPoliticianList?.map { it }?.toSet()
                if (brandList != null) {
                    val pref = AppController.getInstance().getAppContext().getSharedPreferences(
                        "app_language_pref",
                        Context.MODE_PRIVATE
                    )
                    val editor: SharedPreferences.Editor
                    editor = pref!!.edit()
                    editor.putStringSet("followed_politician", brandList)
                    editor.apply()
                    editor.commit()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
