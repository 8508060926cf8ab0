/*
 * Toggles the bookmark of the slideshow's current template on tap, but only while a network is
 * available; offline it just shows a toast. DeepLinkHandler.items is both where the current state
 * is read and the list that gets changed, and afterwards the whole list is written to the app_name
 * preferences under bookmark_list.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.util.DeepLinkHandler
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.UserSlideShowActivity
import com.google.firebase.auth.FirebaseAuth

class SlideShowBookmarkClickListener(private val activity: UserSlideShowActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        var i = Build.VERSION.SDK_INT
        var isNetworkConnected = false
        // On API 23 and later the device counts as online only when the active network reports a
        // Wi-Fi, cellular or Ethernet transport; a null network or null capabilities means
        // offline.
        if (i >= Build.VERSION_CODES.M) {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                getNetworkCapabilities(activeNetwork)?.run {
                    isNetworkConnected = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
        } else {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                // Older devices use the NetworkInfo check, and having no active network counts as
                // offline.
                isNetworkConnected = activeNetworkInfo?.isConnected ?: false
            }
        }

        if (isNetworkConnected) {
            val bookmarkImage = activity.findViewById<ImageView>(R.id.bookmarkImageView)
            val itemModels: java.util.ArrayList<kotlin.String> = DeepLinkHandler.items
            // With no template model the id is null: the filled icon is shown, the token listener
            // still gets null, and the list is left unchanged but saved again.
            val templateId = activity.templateModel?.id
            // This is read before the list changes. For example, an id already in items gives
            // true, the outline icon, and removal below.
            val removeTemplate = templateId != null && itemModels.contains(templateId)
            val bookmarkDrawable = if (removeTemplate) com.adbanao.R.drawable.ic_bookmark_line else com.adbanao.R.drawable.ic_bookmark_fill
            bookmarkImage.setImageResource(bookmarkDrawable)

            // Request the signed-in user's ID token and pass on the bookmark change
            val firebaseAuth = FirebaseAuth.getInstance().getCurrentUser()
            if (firebaseAuth != null) {
                val idTokenTask = firebaseAuth.getIdToken(false)
                if (idTokenTask != null) {
                    // The listener gets the pre-change flag, where true means removal. It is
                    // registered only for a signed-in user, while the local list changes
                    // regardless.
                    idTokenTask.addOnCompleteListener(EditBookmarkTokenListener(templateId, removeTemplate))
                }
            }

            // Update bookmark items list
            if (templateId != null) {
                if (removeTemplate) {
                    itemModels.remove(templateId)
                } else {
                    itemModels.add(templateId)
                }
            }

            // Save updated bookmark items list to SharedPreferences
            val sharedPreferences = activity.applicationContext
                .getSharedPreferences(activity.getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE).edit()
            // toSet copies the list into a new set, dropping duplicates; apply writes the change
            // in the background.
            sharedPreferences.putStringSet("bookmark_list", itemModels.toSet())
            sharedPreferences.apply()
        } else {
            Toast.makeText(activity, com.adbanao.R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }
}
