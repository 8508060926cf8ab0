/*
 * Fills the audio jingle list of a BackgroundSelectFragment3 from an API reply. It hides the
 * host's loader, then either binds the returned jingles to the recycler view, with an
 * AudioJingleActionHandler receiving item actions, or shows the no-data text. Error and validation
 * replies only hide the loader.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.AudioJingleAdapter
import app.util.getBooleanValue
import app.util.isContentCreator
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.CustomAudioJingleData

class AudioJingleCallback(private val host: BackgroundSelectFragment3) : ApiCallback<SuperResponse<List<CustomAudioJingleData>>>() {
    override fun onSuccess(result: SuperResponse<List<CustomAudioJingleData>>?) {
        try {
            // Returns without touching views when the fragment is detached, since requireView and
            // requireActivity below would throw. A missing loader view also ends the call.
            if (host.context == null) return
            val loaderView = host.loaderView ?: return
            loaderView.visibility = View.GONE
            // A null result makes this throw, and the catch below absorbs it. A false status
            // leaves the list and the no-data text unchanged.
            if (result!!.isStatus) {
                isContentCreator()
                if (result.response != null && (result.response as List<Any>).isNotEmpty()) {
                    if (host.context == null) return
                    host.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility =
                        View.GONE
                    host.requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager =
                        LinearLayoutManager(host.context)
                    host.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter =
                        AudioJingleAdapter(
                            host.requireActivity(),
                            com.adbanao.R.layout.custom_audio_jingle_adapterr,
                            result.response as List<CustomAudioJingleData>,
                            AudioJingleActionHandler(host)
                        )
                    // The tooltip is shown only while the stored flag reads false.
                    if (!getBooleanValue("audio_tooltip_show")) {
                        BackgroundSelectFragment3.showAudioTooltip(host)
                    }
                } else {
                    host.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility =
                        View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        host.loaderView?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        host.loaderView?.visibility = View.GONE
    }
}
