/*
 * Toggles the bookmark on a wide poster in the home content list. It first checks for an active
 * Wi-Fi, cellular or Ethernet network. When one is found, it flips the holder's bookmark icon and
 * reports the template to HomeItemListener.onTemplateBookmarkToggled. With no network it only
 * shows a toast. Bookmark state comes from the shared DeepLinkHandler.items collection.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.util.DeepLinkHandler

/**
 * The adapter parameter is a WidePosterViewHolder. Only its bookmarkImage is used, both for the
 * context and as the icon to update.
 */
internal class WidePosterBookmarkClickListener(private val adapter: HomeContentAdapter.WidePosterViewHolder, private val template: SortTemplateModel, private val callback: HomeContentAdapter.HomeItemListener) : View.OnClickListener{
    override fun onClick(v: View?) {
        val connectivityManager =adapter.bookmarkImage
            .getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // activeNetwork and getNetworkCapabilities need API 23. Earlier releases use
        // activeNetworkInfo.isConnected instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw: Network? = connectivityManager.activeNetwork
            val actNw: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(nw)
            // The device is connected only if capabilities exist and include Wi-Fi, cellular or
            // Ethernet. A null network gives null capabilities and therefore false.
            isConnected = actNw != null && (actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val nwInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            isConnected = nwInfo != null && nwInfo.isConnected
        }
        if (isConnected) {
            // The icon shows the state after the toggle. If the id is already in
            // DeepLinkHandler.items it switches to the outline icon, otherwise to the filled one.
            adapter.bookmarkImage.setImageResource(
                if (DeepLinkHandler.items.contains(
                        template.id
                    )
                ) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill
            )
            // The flag sent is the membership before the toggle. True means the template was
            // bookmarked when tapped.
            callback.onTemplateBookmarkToggled(
                template,
                DeepLinkHandler.items.contains(
                    template.id
                )
            )
        } else {
            // Offline taps change nothing. The icon and the shared bookmark collection stay as
            // they were.
            Toast.makeText(
                adapter.bookmarkImage.getContext(),
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
