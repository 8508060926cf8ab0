/*
 * Receives the audio clip list from the API and fills the fragment's recycler view, filtered by
 * the role stored in the user data. Each outcome hides the loading view if there is one;
 * validation and error responses do nothing more. Every row gets an AudioEditCallback, so taps on
 * a row play, release or select a clip. A successful, non-empty load can also show the audio
 * tooltip.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.AudioAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.AudioMetaData
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson
import app.util.getStringValue

// Lists the audio clips; admin clips are shown only to content creators and master admins.
class AudioListSuccessCallback(val fragment: BackgroundSelectFragment) : ApiCallback<SuperResponse<Iterable<AudioMetaData>>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.loadingView != null) {
            fragment.loadingView!!.visibility = View.GONE
        }
    }

    override fun onSuccess(superResponse: SuperResponse<Iterable<AudioMetaData>>?) {
        try {
            // Nothing happens if the fragment is detached or has no loading view. A null response
            // throws at the !! below, after the loader is hidden, and the catch prints it.
            if (fragment.context != null && fragment.loadingView != null) {
                fragment.loadingView!!.visibility = View.GONE
                if (superResponse!!.isStatus) {
                    // UserData holds the user's details as JSON. When it is empty, admin clips
                    // stay hidden.
                    val preData = getStringValue("UserData")
                    var canUseAdminClips = false
                    if (preData.isNotEmpty()) {
                        val userModel = Gson().fromJson(preData, UploadBrandDetailsModel::class.java)
                        // Any one of three conditions grants admin clips: content creator is YES,
                        // partner_content_creator is non-empty, or master admin is YES.
                        canUseAdminClips = userModel.isContentCreator == "YES" ||
                            getStringValue("partner_content_creator").isNotEmpty() || userModel.isMasterAdmin == "YES"
                    }
                    val audioClipList = ArrayList<AudioMetaData>()
                    for (audioClip: AudioMetaData in superResponse.response as Iterable<AudioMetaData>) {
                        // With canUseAdminClips false, a clip whose isAdmin converts to 0 is kept
                        // and one converting to 1 is dropped; with it true, every clip is kept.
                        if (canUseAdminClips || audioClip.isAdmin.toInt() == 0) {
                            audioClipList.add(audioClip)
                        }
                    }
                    if (!audioClipList.isEmpty()) {
                        if (fragment.context != null) {
                            fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.GONE
                            fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(fragment.context)
                            // Each load sets a new layout manager and adapter, so it replaces the
                            // list rather than adding to it.
                            fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = AudioAdapter(fragment.requireActivity(),
                                com.adbanao.R.layout.adapter_audio_clip,
                                audioClipList,
                                canUseAdminClips,
                                AudioEditCallback(fragment)
                            )
                            // The tooltip is offered while audio_tooltip_show in the app-name
                            // preferences is false; this callback only reads that flag.
                            if (!AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE).getBoolean("audio_tooltip_show", false)) {
                                BackgroundSelectFragment.showAudioTooltip(fragment)
                            }
                        } else {
                            return
                        }
                    } else {
                        // When nothing is returned or every clip is filtered out, only the no-data
                        // text changes, and the recycler keeps its current adapter.
                        fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed JSON parse or a missing view, is only printed.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.loadingView != null) {
            fragment.loadingView!!.visibility = View.GONE
        }
    }
}
