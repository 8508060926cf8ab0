/*
 * Decides whether the user may take a paid action by reading the plan cached in
 * DeepLinkHandler.subscribePlan, and updates that cache and DeepLinkHandler.pendingIndex locally.
 * checkAccess answers straight from the cache for most plan types. For "monthly_unlimited", or
 * when nothing is cached, it needs a network connection and continues in a listener on the
 * Firebase ID-token task. checkAndUseCredit and consumeCredit change the local counts before their
 * token requests start. showUpgradePrompt opens LowCreditDialog with UpgradePromptListener
 * handling its buttons.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.collage.template.download.FileDownloader
import app.ui.dialog.LowCreditDialog
import app.util.DeepLinkHandler
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import java.util.Date

class CreditManager {
    // Tells through the callback whether the cached plan allows an action costing creditCost;
    // without a cached plan it is loaded first.
    fun checkAccess(context: Context, creditCost: Int, loaderView: View, callback: (Boolean) -> Unit) {
        if (DeepLinkHandler.subscribePlan != null) {
            // Branches are tried in order. "free" and any plan without an expiry date check credit
            // only, "monthly_unlimited" goes online, "brand_booster" checks expiry only, and other
            // types need both. So a "brand_booster" plan with no expiry date is judged on credit.
            if (DeepLinkHandler.subscribePlan!!.membershipType == "free") {
                val credit = DeepLinkHandler.subscribePlan?.userCredit ?: 0
                // A null userCredit counts as 0. Example: credit 5 and cost 3 leave 2, so the
                // answer is true; cost 6 leaves -1, so it is false.
                callback((credit - creditCost) >= 0)
            } else if (DeepLinkHandler.subscribePlan!!.planExpiryDate == null) {
                val credit = DeepLinkHandler.subscribePlan?.userCredit ?: 0
                callback((credit - creditCost) >= 0)
            } else if (DeepLinkHandler.subscribePlan!!.membershipType == "monthly_unlimited") {
                // Connected means the active network has Wi-Fi, cellular or ethernet transport; no
                // active network gives null capabilities and so false.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork
                    val capabilities = cm.getNetworkCapabilities(network)
                    capabilities != null && (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    @Suppress("DEPRECATION")
                    val activeNetwork = cm.getActiveNetworkInfo()
                    activeNetwork != null && activeNetwork.isConnected
                }
                if (isConnected) {
                    // This branch neither hides the loader nor calls callback itself; both are
                    // handed to LoaderPostListener.
                    loaderView.visibility = View.VISIBLE

                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                        LoaderPostListener(
                            loaderView,
                            callback,
                            context
                        )
                    )
                } else {
                    // Offline, only a toast appears and callback is never invoked.
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (DeepLinkHandler.subscribePlan!!.membershipType == "brand_booster") {
                // " 23:59:00" is appended before parsing, so the expiry date is compared at 23:59
                // of that day.
                val expiryDate = FileDownloader.parseDate(DeepLinkHandler.subscribePlan!!.planExpiryDate + " 23:59:00")
                callback(Date().before(expiryDate))
            } else {
                val credit = DeepLinkHandler.subscribePlan?.userCredit ?: 0
                if (DeepLinkHandler.subscribePlan!!.planExpiryDate != null) {
                    val expiryDate = FileDownloader.parseDate(DeepLinkHandler.subscribePlan!!.planExpiryDate + " 23:59:00")
                    // Both must hold: 10 credits against cost 4 still fail once the expiry moment
                    // has passed.
                    callback(Date().before(expiryDate) && (credit - creditCost) >= 0)
                } else {
                    callback((credit - creditCost) >= 0)
                }
            }
        } else {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION")
                val activeNetwork = cm.getActiveNetworkInfo()
                activeNetwork != null && activeNetwork.isConnected
            }
            if (isConnected) {
                // Unlike the monthly_unlimited branch, loaderView is not shown here;
                // LoaderSaveListener gets this manager with the original arguments.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    LoaderSaveListener(
                        this,
                        context,
                        creditCost,
                        loaderView,
                        callback
                    )
                )
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Changes only the cached plan. A null plan or null userCredit leaves it unchanged, and there
     * is no floor: credit 2 minus cost 3 stores -1, after which credit-based checks fail for any
     * positive cost.
     */
    fun deductCredit(creditCost: Int) {
        if (DeepLinkHandler.subscribePlan != null) {
            val credit = DeepLinkHandler.subscribePlan!!.userCredit
            if (credit != null) {
                DeepLinkHandler.subscribePlan?.userCredit = credit - creditCost
            }
        }
    }

    /**
     * The deduction happens first and regardless of sign-in; with no signed-in user no listener is
     * attached and callback is never invoked.
     */
    fun checkAndUseCredit(englishActionName: String, category: String?, cost: Int, callback: (Boolean, String?) -> Unit) {
        deductCredit(cost)

        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            PlanUsageLogListener(
                englishActionName,
                category,
                callback
            )
        )
    }

    /**
     * The action reaches the dialog through its arguments under the key "action", and the listener
     * is set before show.
     */
    fun showUpgradePrompt(context: Context, action: String, fragmentManager: FragmentManager, freeContentUseCallback: () -> Unit) {
        val dialog = LowCreditDialog().apply {
            arguments = Bundle().apply { putString("action", action) }
        }
        dialog.listener = UpgradePromptListener(
            context,
            freeContentUseCallback
        )
        dialog.show(fragmentManager, LowCreditDialog::class.java.simpleName)
    }

    /**
     * pendingIndex is decremented with no lower bound, before and independently of the token
     * request.
     */
    fun consumeCredit(bgRemoveCreditId: String) {
        DeepLinkHandler.pendingIndex = DeepLinkHandler.pendingIndex - 1

        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            BgRemoveUseLogListener(
                bgRemoveCreditId
            )
        )
    }

    internal class UpgradePromptListener(private val context: Context, private val freeContentUseCallback: () -> Unit) : LowCreditDialog.LowCreditListener {
        override fun onWatchAdClicked() {
            freeContentUseCallback()
        }

        override fun onPurchaseClicked() {
            DeepLinkHandler.openProPage(this.context)
        }
    }
}
