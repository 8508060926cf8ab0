/*
 * Shows a promotional advertisement, passed in the "advertisement" argument, as a full-width
 * dialog. onViewCreated sets up the whole layout from that object: a countdown while the expiry
 * time is still ahead, the carousel's aspect ratio and pages, the caption, and the action button.
 * Only when the advertisement has a button name does that button get an AdClickListener;
 * onAdvertisementClicked records the ad on the activity-scoped AdvertisementViewModel and then
 * branches on cta. The clock started in onViewCreated is reset again in onDestroyView and when it
 * finishes.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.api.tasks.AdvertisementViewModel
import app.api.tasks.LottieVideosViewModel
import app.collage.template.download.FileDownloader
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.Advertisement
import com.solrodex.fliptimerviewlibrary.CountDownClock
import com.google.firebase.auth.FirebaseAuth
import you.thiago.carouselview.CarouselView
import java.util.Date

class AdvertisementDialogFragment : DialogFragment() {

    companion object {
        const val initialPosition = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_advertisement_popup, container, false)
    }

    override fun onDestroyView() {
        // The view may already be gone here, so the safe calls turn this into a no-op rather than
        // a crash.
        view?.findViewById<CountDownClock>(R.id.timerProgramCountdown)?.resetCountdownTimer()
        super.onDestroyView()
    }

    override fun onResume() {
        // The window exists only once the dialog is created, so sizing happens here: it fills the
        // screen width and wraps its content height; the !! throws if the fragment has no dialog.
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        dialog!!.window?.let { AppUtils.setWindowBackground(0, it) }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument nothing below runs, and every view keeps its state from the layout
        // file.
        val advertisement = arguments?.getParcelable<Advertisement>("advertisement")
        // The timer appears only for a future expiry: a null expiry, or one at or before now,
        // hides both the label and the timer.
        advertisement?.let {
            //change the layout according to the ad offer time left and expirydate and time
            if (advertisement.expiryDateTime == null || !FileDownloader.parseDate(
                    advertisement.expiryDateTime
                ).after(
                    Date()
                )
            ) {
                requireView().findViewById<LinearLayout>(R.id.linearOfferEndLable).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.linearTimer).visibility = View.GONE

            } else {
                requireView().findViewById<LinearLayout>(R.id.linearOfferEndLable).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.linearTimer).visibility = View.VISIBLE
                // Milliseconds left until expiry, positive here because of the check above; an
                // expiry 10 minutes ahead gives about 600000.
                val timeLeft =
                    FileDownloader.parseDate(advertisement.expiryDateTime).time - System.currentTimeMillis()
                requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown)
                    .startCountDown(timeLeft)
                // When the countdown reaches zero, the clock is reset; onTick does nothing.
                requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown)
                    .setCountdownListener(object : CountDownClock.CountdownListener {
                        override fun onCountDownFinished() {
                            view?.findViewById<CountDownClock>(R.id.timerProgramCountdown)
                                ?.resetCountdownTimer()
                        }

                        override fun onTick() {
                        }
                    })
            }

            //set image
            val layoutParams =
                requireView().findViewById<CarouselView>(R.id.carouselView).layoutParams as ConstraintLayout.LayoutParams

            // The "H," prefix makes ConstraintLayout derive the height from the width; a 705 px
            // wide Teaser is 200 px tall, and any adsize not listed is square.
            layoutParams.dimensionRatio = when (advertisement.adsize) {
                "Story" -> "H,540:960"//9:16
                "Bumper" -> "H,3.525:1.5"
                "Teaser" -> "H,3.525:1"
                else -> "H,1:1"
            }
            // The modified params are assigned back so the new ratio is applied on the next
            // layout.
            requireView().findViewById<CarouselView>(R.id.carouselView).layoutParams = layoutParams
            // Each comma-separated entry becomes one page; a blank images string still splits into
            // one empty entry, giving one page, while null images leaves the carousel unset.
            val carouselUrls = advertisement.images?.split(",")
            if (carouselUrls != null) {
                requireView().findViewById<CarouselView>(R.id.carouselView).pageCount =
                    carouselUrls.size
                requireView().findViewById<CarouselView>(R.id.carouselView)
                    .setImageListener(AdImageLoader(carouselUrls, this, advertisement))
            }

            //change title
            if (!advertisement.caption.isNullOrEmpty()) {
                // A null or empty caption hides the title entirely.
                requireView().findViewById<TextView>(R.id.titleTextView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.titleTextView).text = advertisement.caption
            } else {
                requireView().findViewById<TextView>(R.id.titleTextView).visibility = View.GONE
            }

            //show the button only if it has a text
            if (!advertisement.buttonName.isNullOrEmpty()) {
                // The click listener is attached only in this branch, so an ad without a button
                // name offers no action from this dialog.
                requireView().findViewById<TextView>(R.id.bt_common_dialog_yes).text =
                    advertisement.buttonName
                requireView().findViewById<LinearLayout>(R.id.buttonView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.bt_common_dialog_yes)
                    .setOnClickListener(AdClickListener(this, it))
            } else {
                requireView().findViewById<LinearLayout>(R.id.buttonView).visibility = View.GONE
            }
        }
    }

    /**
     * The ad id is sent to the view model first, on every click, before any branch runs. Every
     * branch except whatsapp_sticker, and lottie when no category list is available, dismisses the
     * dialog.
     */
    fun onAdvertisementClicked(advertisement: Advertisement) {
        ViewModelProvider(requireActivity())
            .get(AdvertisementViewModel::class.java)
            .loadAdvertisement(advertisement.id.toString())
        when (advertisement.cta) {

            "Mobile" -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved.
                val phone = advertisement.ctaValue
                val callIntent =
                    Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:$phone")
                startActivity(callIntent)
                this.dismiss()
            }

            "subcategory" -> {
                // With categoryId "8", the industry fields decide everything:
                // industrySubCategoryCartoon picks the screen, industrySubCategoryId is the id
                // sent, and poster_only_subcategory is true. Otherwise the plain subCategory
                // fields are used. A cartoon flag of 1 opens CartoonSubcategoryListActivity.
                val intent = if (advertisement.categoryId == "8") {
                    if (advertisement.industrySubCategoryCartoon == 1) {
                        Intent(context, CartoonSubcategoryListActivity::class.java)
                    } else {
                        Intent(context, SubcategoryListActivity::class.java)
                    }
                } else {
                    if (advertisement.subCategoryCartoon == 1) {
                        Intent(context, CartoonSubcategoryListActivity::class.java)
                    } else {
                        Intent(context, SubcategoryListActivity::class.java)
                    }
                }

                intent.putExtra("category_name", advertisement.subCategoryName)
                intent.putExtra(
                    "subcategory_id",
                    if (advertisement.categoryId == "8") advertisement.industrySubCategoryId else advertisement.subCategoryId
                )
                intent.putExtra("poster_only_subcategory", advertisement.categoryId == "8")
                startActivity(intent)
                dismiss()
            }

            "lottie" -> {

                // Categories come from the activity-scoped LottieVideosViewModel and are matched
                // by comparing each id as a string with videoLayoutCategoryId. A null activity, or
                // no loaded categories, gives null data, and the dialog then stays open without
                // navigating.
                val data = if (activity == null) null
                else
                    ViewModelProvider(requireActivity())
                        .get(LottieVideosViewModel::class.java).categories?.value
                        ?.filter { it.id.toString() == advertisement.videoLayoutCategoryId }
                data?.let {
                    // An empty match only closes the dialog. Otherwise the first match is sent,
                    // and the cast requires that category object to be Parcelable.
                    if (it.isNotEmpty()) {
                        val intent = Intent(context, LottieCategoryVideoActivity::class.java)
                        intent.putExtra("lottie_category", it.first() as Parcelable)
                        startActivity(intent)
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
            }

            "whatsapp_sticker" -> {
                // Without a signed-in Firebase user this returns and the dialog stays open. With
                // forceRefresh false, getIdToken can reuse the cached token, and the rest happens
                // when that task completes.
                val user = FirebaseAuth.getInstance().currentUser
                if (user == null)
                    return
                val idToken = user.getIdToken(false)
                if (idToken == null) {
                    return
                }
                idToken.addOnCompleteListener(AdTokenCompleteListener(advertisement, this))
            }

            else -> {
                // any other call to action is opened as a link
                val deepLinkHandler: DeepLinkHandler = DeepLinkHandler
                // ctaValue is handed to DeepLinkHandler unchanged, and the dialog is closed
                // afterwards.
                deepLinkHandler.handleLink(
                    requireContext(),
                    requireActivity(),
                    advertisement.ctaValue
                )
                dismiss()
            }
        }
    }
}
