/*
 * Callback taking a success flag and an optional message. On success it sets isPremiumUser on the
 * activity and then downloads or shares, in both cases through the permission-checked helper. On
 * failure it hides the loader and shows a toast.
 */
package app.birthday

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdayHomeActivity

class DownloadResultHandler(
    private val binding: BirthdayHomeActivity,
    private val selectedAction: String
) : (Boolean, String?) -> Unit {

    override fun invoke(status: Boolean, message: String?) {
        if (status) {
            binding.isPremiumUser = true
            // Only the exact string "Download" downloads; any other action shares.
            if (selectedAction=="Download") {
                BirthdayHomeActivity.downloadWithPermission(binding)
            }else{
                BirthdayHomeActivity.shareWithPermission(binding)
            }
        } else {
            binding.findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
            // A null message falls back to the text "Error".
            Toast.makeText(binding, message ?: "Error", Toast.LENGTH_LONG).show()
        }
    }
}
