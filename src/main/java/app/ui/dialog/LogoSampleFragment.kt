/*
 * Shows a bottom sheet with a two-column grid of logo samples, built for the company name in the
 * arguments. When the view is created and the network is up, it builds the grid and requests the
 * user's id token, which SubIndustryTokenListener handles once the token task completes. Offline,
 * it hides the loader and shows a snackbar instead. Scrolling triggers LogoLoadMoreListener, which
 * calls loadTemplates for later pages, and those pages go through SubIndustryTokenListener2.
 * Tapping a sample opens either a premium prompt or UseLogoDialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.TemplateAdapter
import app.util.DeepLinkHandler
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth

class LogoSampleFragment : BottomSheetDialogFragment() {


    var adapter: TemplateAdapter? = null
    private val spanCount = 2
    /**
     * Upper bound for paging: a page loads only if its number is at most this value. With the
     * default of 1, no page after 1 loads until this is raised.
     */
    var totalPages: Int = 1

    /**
     * Category id sent with every scroll-triggered page load.
     */
    var categoryId : String= "-1"

    var templates: ArrayList<GetTemplatesModel> = arrayListOf()
    @JvmField var callback: UseLogoDialog.OnLogoSelectedListener? = null

    companion object {
        const val START_PAGE: Int = 0
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_sample_logo, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and the token request happen only when the network is available. The offline
        // branch never sets up the RecyclerView.
        if (isNetworkAvailable(requireContext())) {
            setupRecyclerView()


            view.findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

            // With no signed-in user, currentUser is null, so no token is requested and the loader
            // stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubIndustryTokenListener(this))

        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            val mainLayout = requireView().findViewById<LinearLayout>(R.id.rootView)
            val noDataFound = getString(com.adbanao.R.string.no_internet_error)
            mainLayout.showSnackbar(noDataFound)
        }
    }

    fun setupRecyclerView() {
        // Clears earlier entries so that a rebuilt grid starts empty.
        templates.clear()

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val dimens = resources.getDimension(com.adbanao.R.dimen._18sdp)
        val widthPixels = displayMetrics.widthPixels
        // Screen width minus the _18sdp dimension, in pixels. For example, a 1080 px screen with a
        // 54 px dimension gives 1026, which is truncated to Int for the adapter.
        val availHeight = widthPixels - dimens
        // The column count is given as 2 here, the same as the spanCount handed to the scroll
        // listener.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val scrollListener = LogoLoadMoreListener(layoutManager,this, spanCount)
        // company_name is force-unwrapped, so the fragment must be created with that argument or
        // this line throws.
        val companyName = arguments?.getString("company_name")!!

        adapter = TemplateAdapter(availHeight.toInt(),templates,requireContext(),requireActivity(),companyName) { template,bitmap,isLogoPremium ->
            if(isLogoPremium==true){
                // Users whose membershipType is "free" or whose userPlan is "custom_plan" get a
                // purchase prompt for premium logos. A null subscribePlan makes both equals checks
                // false, so the logo opens directly.
                if(DeepLinkHandler.subscribePlan?.membershipType.equals("free") || DeepLinkHandler.subscribePlan?.userPlan.equals("custom_plan")){
                    val headingText = getString(com.adbanao.R.string.go_premium)
                    val descriptionText = getString(com.adbanao.R.string.logo_for_premium_only)
                    val positiveButtonText = getString(com.adbanao.R.string.buy_now)
                    val negativeButtonText =
                        getString(com.adbanao.R.string.cancel)

                    val premiumDialog = CommonDialog.newInstance(
                        com.adbanao.R.drawable.ic_premium_image,
                        headingText,
                        descriptionText,
                        positiveButtonText,
                        negativeButtonText
                    )
                    premiumDialog.listener = PermissionResultListener(this@LogoSampleFragment)
                    premiumDialog.show(childFragmentManager, "PremiumDialog")
                }else {
                    val logoDialog = UseLogoDialog()
                    logoDialog.logoBitmap = bitmap // Pass the Bitmap

                    // Pass GetTemplateModel and company name
                    val args = Bundle().apply {
                        putParcelable("logo", template)
                        putString("company_name", companyName)
                    }
                    logoDialog.arguments = args
                    // The bitmap goes on a field, while the template and company name go in the
                    // arguments Bundle. The dialog is shown on childFragmentManager, so it is tied
                    // to this sheet.
                    logoDialog.listener = PathPickListener(this)

                    logoDialog.show(childFragmentManager, "UseLogoDialog")
                }
            }else {
                // A non-premium logo opens the same UseLogoDialog as a paying user gets above.
                val logoDialog = UseLogoDialog()
                logoDialog.logoBitmap = bitmap // Pass the Bitmap

                // Pass GetTemplateModel and company name
                val args = Bundle().apply {
                    putParcelable("logo", template)
                    putString("company_name", companyName)
                }
                logoDialog.arguments = args
                logoDialog.listener = PathPickListener(this)

                logoDialog.show(childFragmentManager, "UseLogoDialog")
            }
        }
        // Attached only after the adapter exists. The scroll listener is added rather than
        // replaced, so each call to setupRecyclerView adds another one.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)
    }


}

// Requests a fresh id token and loads the given page of logo samples for the category.
fun loadTemplates(fragment: LogoSampleFragment, page: Int, category: String) {
    if (isNetworkAvailable(fragment.requireContext())) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

        // The category and page go to SubIndustryTokenListener2, which runs once the token task
        // finishes, whether it succeeds or fails.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(SubIndustryTokenListener2(category, page, fragment))

    } else {
        // Offline, no page is requested: the loader is hidden and a snackbar appears on rootView.
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        val mainLayout = fragment.requireView().findViewById<LinearLayout>(R.id.rootView)
        val noDataFound = fragment.getString(com.adbanao.R.string.no_internet_error)
        mainLayout.showSnackbar(noDataFound)
    }
}
