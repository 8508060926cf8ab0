package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

/**
 * Click listener for the bookmark toggle on a [PosterAdapter.SquarePosterViewHolder].
 *
 * Checks network connectivity first; if connected, toggles the bookmark icon between
 * line and fill states and notifies [PosterAdapter.listener]. Shows a toast when offline.
 *
 * @param viewHolder The [PosterAdapter.SquarePosterViewHolder] whose bookmark icon is toggled.
 * @param template The [SortTemplateModel] for which bookmark state is changed.
 * @param parentAdapter Reference to the outer [PosterAdapter] for listener callbacks.
 */
class BookmarkClickListener(
    private val viewHolder: PosterAdapter.SquarePosterViewHolder,
    private val template: SortTemplateModel,
    private val parentAdapter: PosterAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = viewHolder.bookmarkView.context
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetwork and getNetworkCapabilities need API 23. Older devices fall back to the
        // deprecated activeNetworkInfo check.
        val hasInternet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // Only Wi-Fi, cellular and Ethernet count as online. A null capabilities (no active
            // network), or any other transport on its own, reads as offline.
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val netInfo = connectivityManager.activeNetworkInfo
            netInfo != null && netInfo.isConnected
        }

        if (hasInternet) {
            // isLiked is the state before the tap. A bookmarked template turns to the line icon,
            // an unbookmarked one to the fill icon.
            val isLiked = DeepLinkHandler.items.contains(template.id)
            val iconRes = if (isLiked) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill
            viewHolder.bookmarkView.setImageResource(iconRes)
            parentAdapter.callback.onBookmarkClick(template)
        } else {
            // When offline, neither the icon nor the listener is touched, so the bookmark state
            // stays as it was.
            Toast.makeText(
                viewHolder.bookmarkView.context,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
