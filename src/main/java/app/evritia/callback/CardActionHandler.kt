/*
 * Runs one action chosen on the user's own card, after storing that card as the fragment's
 * selectedCard. "buy" checks connectivity, shows the loader and requests the signed-in user's ID
 * token, which CardPaymentCompleteListener handles. "edit" opens the card editor through
 * loadUserCard, and "share" and "open_link" start activities built from the card link. Any other
 * action string only sets selectedCard.
 */
package app.evritia.callback

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.google.firebase.auth.FirebaseAuth

/** Handles an action ("buy", "edit", "share", "open_link") on one of the user's cards. */
class CardActionHandler(
    val fragment: NeevEvriTiaFragment
) : Function2<String, NeevMyCard, Unit> {
    override fun invoke(action: String, card: NeevMyCard) {
        // The "edit" branch reads selectedCard back, so it always sees this card.
        fragment.selectedCard = card
        when (action) {
            "buy" -> {
                // A card without info gives an empty id, which is passed on unchanged to the
                // payment listener.
                val cardId = card.cardInfo?._id ?: ""
                val context = fragment.context
                // Stays false when the fragment has no context, so a detached fragment takes the
                // no-internet branch.
                var isInternetAvailable = false
                if (context != null) {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // API 23 and later inspect the active network's capabilities; older versions
                    // fall back to NetworkInfo.isConnected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        // Counts as online only for Wi-Fi, cellular or Ethernet transport; null
                        // capabilities, meaning no active network, count as offline.
                        isInternetAvailable = actNw != null &&
                            (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        val nwInfo = connectivityManager.activeNetworkInfo
                        isInternetAvailable = nwInfo != null && nwInfo.isConnected
                    }
                }
                if (isInternetAvailable) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
                    val user =
                        FirebaseAuth.getInstance().currentUser ?: return
                    // With forceRefresh false, Firebase returns the cached token unless it has
                    // expired.
                    val result = user.getIdToken(false) ?: return
                    result.addOnCompleteListener(
                        CardPaymentCompleteListener(
                            fragment,
                            cardId
                        )
                    )
                } else {
                    showSnackbar(
                        fragment.requireView().findViewById<LinearLayout>(R.id.rootView),
                        fragment.getString(com.adbanao.R.string.no_internet_connection)
                    )
                }
            }
            "edit" -> {
                val cardType = card.cardId.toString()
                // Because selectedCard was set to this card above, this uses the card's own info
                // and calls getUserDetails only when that info is null.
                val userDetails =
                    if (fragment.selectedCard != null && fragment.selectedCard!!.cardInfo != null) {
                        fragment.selectedCard!!.cardInfo!!
                    } else {
                        NeevEvriTiaFragment.getUserDetails(fragment)
                    }
                NeevEvriTiaFragment.loadUserCard(fragment, "edit", cardType, userDetails)
            }
            "share" -> {
                // Raw strings keep their line breaks, so the message is a greeting, a blank line,
                // the link, another blank line, then "Thank you".
                var shareTip = """Hello there,

Check my clickable Digital Business Card on below Link. You can download Card pdf & save in your Phone.

"""
                shareTip += """${card.cardLink}

"""
                shareTip += "Thank you"
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareTip)
                intent.type = "text/plain"
                // Starts ACTION_SEND directly, with no chooser wrapped around it.
                fragment.startActivity(intent)
            }
            "open_link" -> {
                val browse = Intent(Intent.ACTION_VIEW, Uri.parse(card.cardLink))
                fragment.startActivity(browse)
            }
        }
    }
}
