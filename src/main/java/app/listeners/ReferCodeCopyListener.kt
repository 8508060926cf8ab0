/*
 * On click, logs a refer-and-earn share event with mode Copy to Firebase Analytics, puts the
 * activity's referral link on the clipboard and shows a confirmation toast.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.google.firebase.analytics.FirebaseAnalytics

class ReferCodeCopyListener(private val activity: ReferAndEarnActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val mode = "Copy"

        val param = Bundle()
        param.putString("refer_mode", mode)
        // The event is logged before the copy, so it is recorded even if the clipboard step fails.
        FirebaseAnalytics.getInstance(activity)?.logEvent("refer_and_earn_share",param)

        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "referCode" is only the clip label; the copied text is referralLink.
        val clip = ClipData.newPlainText("referCode", activity.referralLink)
        clipboard.setPrimaryClip(clip)
        activity.showToast("Copied")
    }
}
