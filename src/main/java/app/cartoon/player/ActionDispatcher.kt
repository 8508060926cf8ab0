/*
 * Turns a numeric action code into a prompt for the cartoon player fragment. Codes 1 and 2 open a
 * LowCreditDialog, and code 3 opens a premium CommonDialog. Every other code checks the saved
 * brand details and the storage permission before it opens the share dialog. Each dialog gets its
 * text from a Bundle and its button handling from a listener built around the same fragment, so
 * the dispatcher keeps no state beyond that fragment reference.
 */
package app.cartoon.player

import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.billing.CreditManager
import app.ui.dialog.CommonDialog
import app.ui.dialog.LowCreditDialog
import app.util.getStringValue
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.gson.Gson

/**
 * It is a function type, so the fragment can pass it wherever a (Any?) -> Unit callback is
 * expected.
 */
class ActionDispatcher(private val fragment: CartoonPlayerFragment) :
    (Any?) -> Unit {

    override fun invoke(input: Any?) {
        // The input must be a non-null Number, or the cast throws. toInt truncates, so 2.9
        // dispatches as 2, and 0 or a negative value falls through to the else branch.
        when ((input as Number).toInt()) {

            1 -> {
                val context = fragment.requireContext()
                val buy = fragment.getString(R.string.save)
                val childFragmentManager = fragment.childFragmentManager
                val generateAdBanner = OpenDashboardAction(fragment)

                val dialog = LowCreditDialog()
                val args = Bundle().apply {
                    // Only the action key is set here, so unlike code 2 this dialog gets no
                    // description argument.
                    putString("action", buy)
                }
                dialog.arguments = args
                dialog.listener = CreditManager.UpgradePromptListener(context, generateAdBanner)

                dialog.show(childFragmentManager, LowCreditDialog::class.java.simpleName)
            }

            2 -> {
                val dialog = LowCreditDialog()
                val args = Bundle().apply {
                    putString("action", "Save")
                    // The message is built when the code arrives, so it shows whatever
                    // deductibleCredits the fragment's cartoonData holds at that moment.
                    putString(
                        "description",
                        StringBuilder("Oops! you don't have enough credit left. You need ")
                            .append(fragment.cartoonData?.deductibleCredits)
                            .append(" credits to download this video. Purchase credit to continue")
                            .toString()
                    )
                }
                dialog.arguments = args
                // The purchase and watch-ad choices are handled by CreditDialogActions through the
                // same fragment.
                dialog.listener = CreditDialogActions(fragment)
                dialog.show(fragment.childFragmentManager, LowCreditDialog::class.java.simpleName)
            }

            3 -> {
                val title = fragment.getString(R.string.go_premium)
                val description = fragment.getString(R.string.this_future_is_only_available_to_premium)
                val positiveButtonTitle = fragment.getString(R.string.buy_now)
                val negativeButtonTitle = fragment.getString(R.string.cancel)

                val dialog = CommonDialog()
                val args = Bundle().apply {
                    putInt("dialogImage", R.drawable.ic_premium_image)
                    putString("title", title)
                    putString("description", description)
                    putString("positiveButtonTitle", positiveButtonTitle)
                    putString("negativeButtonTitle", negativeButtonTitle)
                }
                dialog.arguments = args
                dialog.listener = PermissionDialogCallback(fragment)
                // Dialog results are handled by PermissionDialogCallback, not by this dispatcher.
                dialog.show(fragment.childFragmentManager, "PremiumDialog")
            }

            else -> {

                // If the parse yields null, every safe call below gives null and isNullOrEmpty is
                // true, so the brand details dialog is shown.
                val brandDetailsModel: UploadBrandDetailsModel? = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                // Name and address are required, plus at least one contact number
                if (brandDetailsModel?.name.isNullOrEmpty() || brandDetailsModel?.address.isNullOrEmpty() ||
                    brandDetailsModel?.mobile_number.isNullOrEmpty() && brandDetailsModel?.contact_no.isNullOrEmpty()) {
                    // Because && binds tighter than ||, a blank mobile_number with contact_no
                    // "123" passes the check, while both being blank reaches this prompt.
                    fragment.showBrandDetailsDialog("Seems like your Business Name, Address & Contact details are blank.\nPlease add them")
                } else if (fragment.hasStoragePermission()) {
                    // Reached only when the brand details are complete and storage permission is
                    // already granted.
                    fragment.showShareDialog()
                } else {
                    // ActivityCompat sends the result to the activity's onRequestPermissionsResult
                    // under STORAGE_PERMISSION_CODE, not to this fragment's.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        fragment.STORAGE_PERMISSION_CODE
                    )
                }
            }
        }
    }
}
