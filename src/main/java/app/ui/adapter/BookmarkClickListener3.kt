/*
 * Handles a tap on a template's bookmark icon. It first checks for a network connection, then
 * flips the icon and reports the template to the adapter's callback; when offline, it shows a
 * no-connection toast instead.
 */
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

class BookmarkClickListener3(
    private val viewHolder: SortTemplateAdapter.PosterViewHolder,
    private val template: SortTemplateModel,
    private val adapter: SortTemplateAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cm = viewHolder.bookmarkImageView.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        // From API 23, the active network counts as connected when it has a Wi-Fi, cellular or
        // Ethernet transport; older releases fall back to NetworkInfo.isConnected. Having no
        // active network gives false on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
            isConnected = networkCapabilities != null && (
                networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) ||
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) ||
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    )
                )
        } else {
            val activeNetwork = cm.activeNetworkInfo
            isConnected = activeNetwork != null && activeNetwork.isConnected
        }
        if (isConnected) {
            val img = viewHolder.bookmarkImageView
            // Membership in DeepLinkHandler.items is read before anything changes. A bookmarked
            // template gets the line icon and an unbookmarked one the filled icon, showing the
            // state after the tap. Nothing here edits items, so the flag passed to onBookmarkClick
            // equals isDark.
            val isDark =
                DeepLinkHandler.items.contains(
                    template.id
                )
            img.setImageResource(
                if (isDark) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill
            )
            adapter.callback.onBookmarkClick(
                template,
                DeepLinkHandler.items.contains(template.id)
            )
        } else {
            Toast.makeText(viewHolder.bookmarkImageView.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }
}
