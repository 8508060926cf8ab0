/*
 * Handles a tap on a square poster's bookmark icon. It first checks for a usable network. When one
 * is found, it flips the icon and reports the template's bookmark state to the owning adapter's
 * action listener. When offline, it shows a long toast and changes nothing else.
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

class BookmarkClickListener6(
    private val viewHolder: TemplatePosterAdapter.SquarePosterHolder,
    private val template: SortTemplateModel,
    private val owner: TemplatePosterAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var isConnected: Boolean
        val connectivityManager = viewHolder.bookmarkImage.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and above, the active network counts as connected only if it has a Wi-Fi,
        // cellular or Ethernet transport. A null active network gives null capabilities and so
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        if (isConnected) {
            // The icon is set to the opposite of the template's current membership in
            // DeepLinkHandler.items, so a bookmarked template shows the outline icon at once. The
            // flag passed to the listener is the membership before the tap.
            viewHolder.bookmarkImage.setImageResource(
                if (DeepLinkHandler.items.contains(template.id))
                    R.drawable.ic_bookmark_line
                else
                    R.drawable.ic_bookmark_fill
            )
            owner.actionListener.onBookmarkChanged(template,DeepLinkHandler.items.contains(template.id))
        } else {
            Toast.makeText(viewHolder.bookmarkImage.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

}
