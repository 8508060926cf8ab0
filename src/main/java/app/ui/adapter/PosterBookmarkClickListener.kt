/*
 * Toggles a poster's bookmark once the device has a working network. It checks connectivity first.
 * With a network, it flips the bookmark icon and tells the adapter's action listener. Without one,
 * it only shows a toast. The shared DeepLinkHandler.items collection is the sole source for
 * whether the template counts as bookmarked.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.util.DeepLinkHandler

internal class PosterBookmarkClickListener(private val viewHolder: TemplatePosterAdapter.PosterHolder, private val template: SortTemplateModel, private val adapter: TemplatePosterAdapter) : View.OnClickListener{
    override fun onClick(v: View?) {
        val connectivityManager =viewHolder.bookmarkImage.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // ConnectivityManager.activeNetwork exists only from API 23, so older devices fall back to
        // the deprecated NetworkInfo check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(nw)
            // The device counts as connected only when the active network uses Wi-Fi, cellular or
            // Ethernet. Any other transport, or no network at all, leaves it false.
            isConnected = actNw != null && (actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val nwInfo = connectivityManager.getActiveNetworkInfo()
            isConnected = nwInfo != null && nwInfo.isConnected()
        }
        if (isConnected) {
            // The icon shows the state after the toggle. An id already in DeepLinkHandler.items
            // gets the outline icon, and an id not yet in it gets the filled one.
            viewHolder.bookmarkImage.setImageResource(
                if (DeepLinkHandler.items.contains(
                        template.id
                    )
                ) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill
            )
            // The flag passed is membership before the toggle. True means the template was
            // bookmarked when tapped. The listener decides what to do with that.
            adapter.actionListener.onBookmarkChanged(
                template,
                DeepLinkHandler.items.contains(
                    template.id
                )
            )
        } else {
            Toast.makeText(
                viewHolder.bookmarkImage.getContext(),
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
