package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MyPosterModel
import com.alvovan.adbanao.model.SuperResponse

class MyPosterSuccessCallback(val fragment: MyPosterFragment) : ApiCallback() {
    override fun onSuccess(result: Any?) {
        val superResponse = result as SuperResponse?
        try {
            if (fragment.isAdded && fragment.context != null) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
                if (superResponse!!.isStatus) {
                    val myPosterModel = superResponse.response as Collection<*>?
                    if (myPosterModel.isNullOrEmpty()) {
                        MyPosterFragment.bindPosters(fragment, superResponse.response as List<MyPosterModel.Data?>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.VISIBLE
                    } else {
                        MyPosterFragment.bindPosters(fragment, superResponse.response as List<MyPosterModel.Data?>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }
}
