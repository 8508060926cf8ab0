/*
 * Shows the result of a request for audio artists in CustomizeAudioActivity's artist list. On
 * success the loader and View.GONE go to AppUtils.setLottieVisibility. When that returns true and
 * the list has items, the callback rebuilds the activity's artistModels, adapter, layout manager
 * and pagination scroll listener. Otherwise it shows the not-found text and hides the
 * RecyclerView. The error and validation paths only hide the loader, and the error path also shows
 * a snackbar. The callback writes artistModels and audioAdapter on the activity directly and hands
 * the same activity to AudioPaginationListener and AudioArtistSelectionListener.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.ui.adapter.ArtistAdapter

class ArtistLoadCallback(
    val activity: CustomizeAudioActivity
): ApiCallback<SuperResponse<List<AudioArtistModel>>>(){

    override fun onSuccess(response: SuperResponse<List<AudioArtistModel>>?) {
        // The target type is non-null, so a null response makes this cast throw instead of
        // reaching the not-found branch.
        val superResponse = response as SuperResponse<List<AudioArtistModel>>
        // The payload is read only when setLottieVisibility returns true; a false result takes the
        // outer else and shows the not-found text.
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loader_artist), View.GONE, superResponse)) {
            if (superResponse.response as List<AudioArtistModel>? != null && (superResponse.response as List<AudioArtistModel>?)!!.isNotEmpty()) {
                // A fresh list replaces the old one and the previous adapter is notified before
                // items are added, so a repeat load replaces earlier artists rather than appending
                // to them.
                activity.artistModels = ArrayList()
                activity.audioAdapter?.notifyDataSetChanged()
                activity.findViewById<TextView>(R.id.txt_artist_notfound_error).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.recycler_artists).visibility = View.VISIBLE
                // The items go into the same list instance that ArtistAdapter receives below, so
                // the adapter and the activity share one backing list.
                activity.artistModels?.addAll((superResponse.response as List<AudioArtistModel>?)!!)
                val layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // Pagination is attached as a scroll listener and starts from the activity's
                // initialMode.
                val paginationListener = AudioPaginationListener(layoutManager, activity, activity.initialMode)
                activity.findViewById<RecyclerView>(R.id.recycler_artists).layoutManager = layoutManager
                activity.audioAdapter = ArtistAdapter(
                    activity,
                    activity.isPremium,
                    activity.artistModels!!,
                    true,
                    AudioArtistSelectionListener(activity)
                )
                // Clearing first keeps a single pagination listener on the RecyclerView when this
                // callback runs more than once.
                activity.findViewById<RecyclerView>(R.id.recycler_artists).clearOnScrollListeners()
                activity.findViewById<RecyclerView>(R.id.recycler_artists)
                    .addOnScrollListener(paginationListener)
                activity.findViewById<RecyclerView>(R.id.recycler_artists).adapter = activity.audioAdapter
            } else {
                // A null or empty artist list shows the not-found text; INVISIBLE keeps the
                // RecyclerView's space in the layout.
                activity.findViewById<TextView>(R.id.txt_artist_notfound_error).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.recycler_artists).visibility =
                    View.INVISIBLE
            }
        } else {
            activity.findViewById<TextView>(R.id.txt_artist_notfound_error).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_artists).visibility = View.INVISIBLE
        }
    }

    /**
     * Only the loader is hidden here; the list views keep whatever visibility they had before the
     * failed request.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_artist).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.constraint_root),
            errorMessage!!
        )
    }

    /**
     * Validation errors hide the loader without any message and leave the list untouched.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_artist).visibility = View.GONE
    }
}
