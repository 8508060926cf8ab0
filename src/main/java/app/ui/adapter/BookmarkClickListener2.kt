/*
 * Handles a tap on a poster's bookmark icon. It first checks for a usable network. With a
 * connection it swaps the icon and passes the template to the owning adapter's callback. Without
 * one it shows a long toast and leaves the icon and callback untouched.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

internal class BookmarkClickListener2(
    private val viewHolder: PosterAdapter.PosterViewHolder,
    private val template: SortTemplateModel,
    private val owner: PosterAdapter
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val ctx = viewHolder.bookmarkView.context
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later the active network counts as connected only if its capabilities
        // report Wi‑Fi, cellular or Ethernet transport. A null active network or null capabilities
        // gives false, and so does any other transport alone.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network? = cm.activeNetwork
            val capabilities: NetworkCapabilities? = cm.getNetworkCapabilities(activeNetwork)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            // Older devices use the deprecated activeNetworkInfo instead, where null info means
            // not connected.
            @Suppress("DEPRECATION")
            val activeNetworkInfo = cm.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if (isConnected) {
            // The icon is chosen from DeepLinkHandler.items before the callback runs. An id
            // already in that set gets the outline icon, and any other id gets the filled one.
            viewHolder.bookmarkView.setImageResource(
                if (DeepLinkHandler.items.contains(template.id)) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill
            )
            owner.callback.onBookmarkClick(template)
        } else {
            Toast.makeText(
                viewHolder.bookmarkView.context,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }

    }
}
