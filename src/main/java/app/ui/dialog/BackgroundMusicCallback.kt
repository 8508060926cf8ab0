/*
 * Handles the background-music list request for PlayAudioDialog. Every outcome hides the loading
 * animation, but only while the fragment still has a context. On success it replaces the "use
 * background music" panel with a horizontal clip list. Before that, it reads the stored user JSON
 * to decide whether the user counts as a content creator, which controls which clips are listed.
 */
package app.ui.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.AudioAdapter
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.AudioMetaData
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.Primitives
import com.google.gson.Gson

class BackgroundMusicCallback(
    private val fragment: PlayAudioDialog
) :
    ApiCallback<SuperResponse<List<AudioMetaData>>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        }
    }

    override fun onSuccess(superResponse: SuperResponse<List<AudioMetaData>>?) {

        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<LinearLayout>(R.id.useBackgroundMusicView).visibility = View.GONE
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.selectBackgroundMusicTextView).visibility = View.VISIBLE

                // Stays false when no user data is stored, so such users see only clips whose
                // isAdmin is 0.
                var isContentCreator = false
                val userInfo = getStringValue("UserData")

                if (userInfo.isNotEmpty()) {
                    // Primitives.wrap returns a non-primitive class unchanged, so this only casts
                    // Gson's parsed result to UploadBrandDetailsModel.
                    val model = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(Gson().fromJson(userInfo, UploadBrandDetailsModel::class.java))
                    // Any one of these suffices: the creator flag is "YES", the
                    // partner_content_creator value is not an empty string, or the master-admin
                    // flag is "YES".
                    isContentCreator = (model.isContentCreator == "YES") || (getStringValue("partner_content_creator") != "") || (model.isMasterAdmin == "YES")
                }

                // With isAdmin values 0, 1, 0, a regular user gets 2 clips and a content creator
                // gets all 3. A null response throws here and is caught below, after the views
                // were already switched.
                val audioMetaDataList = superResponse!!.response as List<AudioMetaData>

                // Admin-only clips are listed only for content creators and admins
                val filteredAudioMetaDataList = audioMetaDataList.filter { audioMetaData ->
                    isContentCreator || audioMetaData.isAdmin == 0
                }

                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
                // The adapter also receives the creator flag and a playback lambda bound to the
                // same dialog.
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = AudioAdapter(fragment.requireActivity(), com.adbanao.R.layout.adapter_audio_clip_short, filteredAudioMetaDataList, isContentCreator, AudioPlaybackLambda(fragment))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
