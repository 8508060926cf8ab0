package app.cartoon.script.dialogs

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util2.AppUtils

// Loads the audio artists and hands them to the script activity
class ScriptLoadCallback(val activity: AdminCreateScriptActivity) : ApiCallback<SuperResponse<List<AudioArtistModel>>>() {
    /**
     * Artists are applied only when setLottieVisibility returns true.
     */
    override fun onSuccess(`object`: SuperResponse<List<AudioArtistModel>>?) {
        val response = `object` as SuperResponse<List<AudioArtistModel>>
        val hideLoader = AppUtils.setLottieVisibility(
            activity.findViewById(R.id.loadingAnimatiorScript),
            View.GONE, response
        )

        if (hideLoader) {
            val list = response.response as List<*>?

            if (response.response != null && (response.response as MutableCollection<*>?)!!
                    .isNotEmpty()
            ) {
                // The list is refilled, replacing any earlier artists, so repeated loads never duplicate
                // artists. An empty or null response keeps the old list and skips
                // refreshScriptList.
                activity.audioArtists.clear()
                activity.audioArtists.addAll(response.response as Collection<AudioArtistModel>)
                // The adapter may not exist yet; refreshScriptList still runs.
                if (activity.adapter != null) {
                    activity.adapter?.audioArtistList = activity.audioArtists
                    activity.adapter?.notifyDataSetChanged()
                }
                activity.refreshScriptList()
            }
        }
    }

    /**
     * Both failure paths only hide the loader; audioArtists is left unchanged.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimatiorScript).setVisibility(View.GONE)
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimatiorScript).setVisibility(View.GONE)
    }
}
