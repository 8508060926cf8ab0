/*
 * Handles a tap on a poster's bookmark icon. It first checks for an active network, then flips the
 * icon and reports the toggle to HomeItemListener; when offline it shows a no-internet toast
 * instead. The holder, template and callback are fixed at construction, giving one listener per
 * bound poster.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

class BookmarkClickListener7(
    holder: HomeContentAdapter.PosterViewHolder,
    template: SortTemplateModel,
    callback: HomeContentAdapter.HomeItemListener
) : View.OnClickListener {
    val holder: HomeContentAdapter.PosterViewHolder
    val template: SortTemplateModel
    val callback: HomeContentAdapter.HomeItemListener

    init {
        this.holder = holder
        this.template = template
        this.callback = callback
    }

    override fun onClick(view: View?) {
        val holder: HomeContentAdapter.PosterViewHolder = this.holder
        val context: Context = holder.bookmarkImage.context
        val manager: ConnectivityManager = context
            .getSystemService("connectivity") as ConnectivityManager
        val isConnected: Boolean
        // On API 23 and up, the device counts as connected only if the active network has Wi-Fi,
        // cellular or Ethernet transport; older devices rely on NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.getActiveNetwork())
            isConnected = if (capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) true else false
        } else {
            val networkInfo: NetworkInfo? = manager.getActiveNetworkInfo()
            isConnected = if (networkInfo != null && networkInfo.isConnected()) true else false
        }

        if (isConnected) {
            val bookmarkImage: ImageView = this.holder.bookmarkImage
            val iconRes: Int
            // Membership in DeepLinkHandler.items is read here, not changed. A template already
            // listed gets the outline icon and an unlisted one the filled icon. The callback
            // receives that same pre-tap membership, e.g. true when switching to the outline icon.
            if (DeepLinkHandler.items.contains(this.template.id)) {
                iconRes = R.drawable.ic_bookmark_line
            } else {
                iconRes = R.drawable.ic_bookmark_fill
            }

            bookmarkImage.setImageResource(iconRes)
            this.callback.onTemplateBookmarkToggled(
                this.template,
                DeepLinkHandler.items.contains(this.template.id)
            )
        } else {
            Toast
                .makeText(this.holder.bookmarkImage.context, R.string.no_internet_connection, Toast.LENGTH_LONG)
                .show()
        }

    }
}
