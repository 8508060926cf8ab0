/*
 * Handles actions on custom audio jingle items for BackgroundSelectFragment3 as a function
 * callback that takes the jingle data and an action code. Code 1 plays the jingle's audio through
 * the fragment's player, and code 2 releases that player. Any other code works only in brand
 * jingle mode. It reads the brand details passed in the activity intent and checks that every
 * placeholder the jingle text uses has a brand value. It then fills the placeholders with spoken
 * forms of those values and, when online, fetches a Firebase ID token whose completion
 * CustomAudioTokenListener handles with the filled text.
 */
package app.ui

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.glide.BrandKitProvider
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.CustomAudioJingleData
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.exoplayer2.MediaItem
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

/**
 * Implementing the function type lets an instance be passed wherever a (CustomAudioJingleData,
 * Int) callback is expected; each call reads and changes the held fragment's state.
 */
class AudioJingleActionHandler(private val fragment: BackgroundSelectFragment3) :
    (CustomAudioJingleData, Int) -> Unit {

    /**
     * For codes other than 1 and 2, nothing happens when the fragment is not in brand jingle mode.
     */
    override fun invoke(data: CustomAudioJingleData, actionType: Int) {
        when (actionType) {

            1 -> {
                val audioUrl = data.audioFile
                // The player must already exist, since each non-null assertion throws on null;
                // setting playWhenReady before prepare starts playback as soon as the item is
                // ready.
                fragment.player!!.playWhenReady = true
                fragment.player!!.setMediaItem(MediaItem.fromUri(audioUrl))
                fragment.player!!.prepare()
            }

            2 -> {
                fragment.releasePlayer()
            }

            else -> {
                if (fragment.isBrandJingle) {
                    // The brand details arrive as JSON in the intent extra user_obj and are parsed
                    // again on each call.
                    val user: UploadBrandDetailsModel = Gson().fromJson(
                        fragment.requireActivity().intent.getStringExtra("user_obj"),
                        UploadBrandDetailsModel::class.java
                    )

                    val template: String = data.text
                    // Only the first placeholder without a brand value is reported
                    val isTextValid = when {
                        template.contains("{Name}")
                                && BrandKitProvider.getBrandElementValueFrom("Name", user).isNullOrEmpty() -> {
                            showSnackbar(
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment),
                                "Brand Name not found in Brand Info."
                            )
                            false
                        }
                        template.contains("{Address}")
                                && BrandKitProvider.getBrandElementValueFrom("Address", user).isNullOrEmpty() -> {
                            showSnackbar(
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment),
                                "Address not found in Brand Info."
                            )
                            false
                        }
                        template.contains("{Contact}")
                                && BrandKitProvider.getBrandElementValueFrom("Contact", user).isNullOrEmpty() -> {
                            showSnackbar(
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment),
                                "Contact not found in Brand Info."
                            )
                            false
                        }
                        else -> true
                    }

                    if (isTextValid) {
                        // Inserts a space after a digit that is followed by another digit
                        val brandAddress =
                            BrandKitProvider.getBrandElementValueFrom("Address", user)
                                ?.replaceFirst("(\\d)(?=\\d)".toRegex(), "$1 ")

                        // Worked example: address 10 Park Rd becomes 1 0 Park Rd, because the
                        // regex splits only the first digit pair, then 1 zero Park Rd; a missing
                        // address leaves an empty string in place of {Address}.
                        var brandJingle: String = data.text.replace(
                            "{Address}", brandAddress?.replace("0", "zero") ?: ""
                        )
                        brandJingle = brandJingle.replace(
                            "{Name}",
                            BrandKitProvider.getBrandElementValueFrom("Name", user) ?: ""
                        )
                        val brandContact = BrandKitProvider.getBrandElementValueFrom("Contact", user)
                        // Puts a space around every character of the contact
                        val spacedContact = brandContact?.replace("", " ") ?: ""
                        spacedContact.replace("0", "zero")
                        // Worked example: contact 9012 becomes " 9 0 1 2 ", with a space at each
                        // end, then " 9 zero 1 2 ", so the digits are read one by one.
                        brandJingle = brandJingle.replace(
                            "{Contact}",
                            spacedContact.replace("0", "zero")
                        )
                        Log.e(
                            "CustomAudioJingle",
                            "audio jingle text \n $brandAddress ${
                                brandContact?.replace("", " ")
                            } ${
                                spacedContact.replace("0", "zero")
                            }"
                        )
                        // Without a connection only a snackbar is shown and the loader stays
                        // hidden.
                        if (isNetworkAvailable(fragment.requireContext())) {
                            fragment.loaderView?.visibility = View.VISIBLE
                            // With forceRefresh false, Firebase returns the cached ID token unless
                            // it has expired; if no user is signed in, the safe calls skip the
                            // request.
                            FirebaseAuth.getInstance().currentUser?.getIdToken(/* forceRefresh = */ false)
                                ?.addOnCompleteListener(
                                    CustomAudioTokenListener(
                                        brandJingle,
                                        data,
                                        user,
                                        fragment
                                    )
                                )
                        } else {
                            showSnackbar(
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment),
                                fragment.getString(com.adbanao.R.string.no_internet_connection)
                            )
                        }
                    }

                }
            }
        }
    }
}
