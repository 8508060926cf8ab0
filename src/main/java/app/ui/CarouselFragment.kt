/*
 * Shows the tool launcher screen. On view creation it starts two token-authenticated loads, one
 * for status counts and one for subcategories, wires five tool tiles to their own click listeners,
 * and observes advertisements from an activity-scoped view model. Each load requests the signed-in
 * user's ID token and hands the result to a listener holding this fragment. With no network a
 * snackbar appears instead, and only the second branch also hides the loading animation. With no
 * signed-in user the token call is skipped and nothing is shown.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.api.tasks.AdvertisementViewModel
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class CarouselFragment : TemplateSlideShowFragment() {

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; picked images go to CarouselImageSelectionListener with this
     * fragment.
     */
    val imagePicker = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents(),
        CarouselImageSelectionListener(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.activity_brand_maker, container, false)


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isNetworkAvailable(requireContext())) {
            // getIdToken(false) reuses the cached token unless it has expired, so no refresh is
            // forced here.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                StatusCountTokenListener(this)
            )
        } else {
            showSnackbar(requireView().findViewById(R.id.rootView), getString(com.adbanao.R.string.no_internet_connection))
        }

        if (isNetworkAvailable(requireContext())) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryTokenListener(this)
            )
        } else {
            if (isAdded && context != null) {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE
                showSnackbar(requireView().findViewById(R.id.rootView), getString(com.adbanao.R.string.no_internet_connection))
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.createTemplateView).setOnClickListener(
            PosterSizeClickListener(this)
        )

        requireView().findViewById<RelativeLayout>(R.id.logoMakerView).setOnClickListener(
            LogoMakerClickListener(this)
        )

        requireView().findViewById<RelativeLayout>(R.id.rlStatus).setOnClickListener(
            TrendingStatusClickListener(this)
        )

        requireView().findViewById<RelativeLayout>(R.id.imageSlideShow).setOnClickListener(
            SlideShowClickListener(this)
        )

        requireView().findViewById<RelativeLayout>(R.id.createCollage).setOnClickListener(
            CollageOpenClickListener(this)
        )

        // Observe advertisements
        ViewModelProvider(requireActivity())[AdvertisementViewModel::class.java].apply {
            // Scoping the view model to the activity shares its advertisement data with other
            // fragments there, and viewLifecycleOwner stops delivery once this view is destroyed,
            // so the observer never touches a dead view.
            advertisements.observe(viewLifecycleOwner, CarouselAdObserver(this@CarouselFragment, this))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
