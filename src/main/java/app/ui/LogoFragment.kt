/*
 * Loads logo templates page by page and also loads the sub-industry list for logos; each request
 * waits for a Firebase ID token. onViewCreated builds the grid once and then asks loadTemplates
 * for the first page, which goes through SubIndustryTokenListener. LogoPaginationListener calls
 * loadTemplates again for the next page while that page does not exceed maxPage, always with
 * selectedId. The industry list goes to IndustryListCallback. Every load shows the loader first,
 * and an offline device gets a snackbar on rootView instead.
 */
package app.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.network.ApiClient
import app.ui.adapter.TemplateAdapter
import app.ui.dialog.CommonDialog
import app.ui.dialog.UseLogoDialog
import app.util.DeepLinkHandler
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

/**
 * Shows logo templates in a two-column staggered grid. Tapping a template opens either the premium
 * upsell dialog or UseLogoDialog.
 */
class LogoFragment : TemplateSlideShowFragment() {
    /**
     * Passed to both the staggered grid layout manager and the pagination listener.
     */
    private val spanCount = 2
    lateinit var adapter: TemplateAdapter
    /**
     * Starts at 1, so LogoPaginationListener requests pages only while currentPage is at most 1
     * unless something raises this value; nothing in this file does.
     */
    var maxPage = INITIAL_PAGE + 1
    /**
     * Sent as the id for the first load and for every paged load.
     */
    var selectedId = "-1"
    /**
     * Handed to TemplateAdapter and emptied at the start of each setupRecyclerView call.
     */
    var templates: ArrayList<GetTemplatesModel> = ArrayList()

    companion object {
        private const val INITIAL_PAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.layout_logo_maker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and its adapter are built before the first page is requested; adapter is
        // lateinit, so any read before setupRecyclerView would throw.
        if (requireContext().isNetworkAvailable()) {
            setupRecyclerView()
            loadTemplates(INITIAL_PAGE + 1, selectedId)
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loader).visibility = View.VISIBLE

            FirebaseAuth.getInstance().currentUser?.run {
                getIdToken(false)?.addOnCompleteListener { task ->
                    val token = if (task.isSuccessful) task.result?.token else null
                    // A failed task or a null token skips the industry request without any
                    // message.
                    if (task.isSuccessful && token != null) {
                        ApiClient.getApiService().getSubIndustriesWithLogo(token)
                            .enqueue(IndustryListCallback(this@LogoFragment))
                    }
                }
            }
        } else {
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loader).visibility = View.GONE
            val msgString = getString(R.string.no_internet_error)
            requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.rootView).showSnackbar(msgString)
        }
    }

    fun setupRecyclerView() {
        templates.clear()
        val outMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        // Usable width is the display width minus the _18sdp dimension; for a 1080 px display and
        // a 40 px dimension, the adapter gets 1040.
        val screenWidth = outMetrics.widthPixels -
                resources.getDimension(R.dimen._18sdp)

        val layoutManager: StaggeredGridLayoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        val scrollListener = LogoPaginationListener(layoutManager, this, spanCount)

        // The !! throws if the company_name argument is missing, so the fragment must be created
        // with it.
        val companyName = arguments?.getString("company_name")!!

        adapter =
            TemplateAdapter(
                screenWidth.toInt(),
                templates,
                requireContext(),
                requireActivity(),
                companyName
            ) { template: GetTemplatesModel, bitmap: Bitmap, isPremium: Boolean? ->
                // Premium templates are locked for free and custom-plan users
                if (isPremium == true && (DeepLinkHandler.subscribePlan?.membershipType== "free" || DeepLinkHandler.subscribePlan?.userPlan== "custom_plan")) {
                    // Reached only when isPremium is exactly true. A null isPremium or a null
                    // subscribePlan falls through to UseLogoDialog.
                    val commonDialog = CommonDialog.newInstance(
                        R.drawable.ic_premium_image,
                        getString(R.string.go_premium),
                        getString(R.string.logo_for_premium_only),
                        getString(R.string.buy_now),
                        getString(R.string.cancel)
                    )
                    commonDialog.listener = PermissionDialogListener(this)
                    // Both dialogs are shown through childFragmentManager, so they belong to this
                    // fragment.
                    commonDialog.show(childFragmentManager, "PremiumDialog")
                } else {
                    // Users not on the free or custom plan, and taps on non-premium templates, get
                    // a UseLogoDialog. It receives the rendered bitmap directly and the template,
                    // company name and button label in its arguments.
                    val logoDialog = UseLogoDialog()
                    logoDialog.logoBitmap = bitmap

                    val args = Bundle()
                    args.putParcelable("logo", template)
                    args.putString("company_name", companyName)
                    args.putString("button_name", "Download Logo")
                    logoDialog.arguments = args

                    // Set the callback for the dialog
                    logoDialog.listener = LogoDownloadCallback(this)

                    // Show the dialog
                    logoDialog.show(childFragmentManager, "UseLogoDialog")
                }
            }

        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).addOnScrollListener(scrollListener)

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.selectYourBusinessLog).visibility = View.GONE
    }

    /**
     * Called for the first page from onViewCreated and for later pages by LogoPaginationListener;
     * page and id go to SubIndustryTokenListener once the token is ready.
     */
    fun loadTemplates(page: Int, id: String) {

        if (requireContext().isNetworkAvailable()) {
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loader).visibility = View.VISIBLE

            FirebaseAuth.getInstance().currentUser?.run {
                getIdToken(false)?.addOnCompleteListener(SubIndustryTokenListener(id, page, this@LogoFragment))
            }
        } else {
            // Offline, the loader is hidden and a snackbar is shown; the page is not retried here.
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loader).visibility = View.GONE
            val msgString = getString(R.string.no_internet_error)
            requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.rootView).showSnackbar(msgString)
        }
    }
}
