/*
 * Handles the server reply that lists audio artists for the admin scene screen. On success it
 * fills the activity's artist list and attaches a ScriptSceneAdapter to the script RecyclerView,
 * and on either error path it only hides the loading animation. Clicks in that adapter go to a
 * ScriptClickHandler bound to the same activity.
 */
package app.cartoon.script.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.cartoon.adapters.ScriptSceneAdapter
import app.network.ApiCallback
import app.util2.AppUtils

class AdminScriptsCallback(
    private val activity: AdminCreateSceneActivity
) : ApiCallback<SuperResponse<List<AudioArtistModel>>>() {
    override fun validationError(error: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimatiorScript).visibility = View.GONE
    }

    override fun onSuccess(body: SuperResponse<List<AudioArtistModel>>?) {
        val res = body as SuperResponse<*>?
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loadingAnimatiorScript), View.GONE, res)) {
            val data = res!!.response as List<*>?
            (res.response as Collection<*>?)?.let {
                // An empty artist list leaves the earlier artist list and adapter in place.
                if (it.isNotEmpty()) {
                    activity.audioArtists = ArrayList<AudioArtistModel>()
                    activity.audioArtists.addAll(res.response as List<AudioArtistModel>)
                    activity.adapter =
                        ScriptSceneAdapter(activity.scriptList, activity.audioArtists, activity.supportFragmentManager, ScriptClickHandler(activity))
                    activity.findViewById<RecyclerView>(R.id.recyclerScript).adapter = activity.adapter
                }
            }
        }
    }

    override fun showErrorMessage(msg: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimatiorScript).visibility = View.GONE
    }

}
