/*
 * Handles taps on a bookmark icon in a SortTemplateAdapter poster. It first checks for a usable
 * network. When online, it flips the icon and reports the click to adapter.callback, along with
 * whether the template id is already in DeepLinkHandler.items. When offline, it only shows a toast
 * and leaves the icon and bookmarks unchanged.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.util.DeepLinkHandler

class BookmarkClickListener5(
    private val viewHolder: SortTemplateAdapter.SquarePosterViewHolder,
    private val template: SortTemplateModel,
    private val adapter: SortTemplateAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        var isConnected: Boolean = false
        val connectivityManager : ConnectivityManager = viewHolder.bookmarkImageView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, a network counts as connected only if it has a Wi-Fi, cellular or
        // Ethernet transport; older versions rely on NetworkInfo.isConnected. With no active
        // network, isConnected stays false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val  networkCapabilities : NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if(networkCapabilities != null) {
                isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        }else {
            val activeNetworkInfo : NetworkInfo? = connectivityManager.activeNetworkInfo
            if(activeNetworkInfo != null) {
                isConnected = activeNetworkInfo.isConnected
            }
        }
        if(isConnected){
            val bookmarkImageView = viewHolder.bookmarkImageView
            // The icon shows the state after the click: an id that is already bookmarked gets the
            // line icon, and the same contains() result is sent as isRemove.
            bookmarkImageView.setImageResource(if (DeepLinkHandler.items.contains(template.id)) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill)
            adapter.callback.onBookmarkClick(template,DeepLinkHandler.items.contains(template.id))
        }else{
            Toast.makeText(viewHolder.bookmarkImageView.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }
}
