/*
 * Shows a category screen built around one RecyclerView of sub-category rows. onActivityCreated
 * wires the toolbar actions and reads the user, either from the "user_obj" argument or from the
 * stored "UserData" JSON. If the network is up it calls checkNetworkAndLoad, which attaches
 * ImageSelectionTokenListener to the Firebase ID-token task; if not, it registers
 * NetworkAvailableCallback2 (API 24+). Sub-category lists go through showFilteredCategories into
 * setupRecycler, which builds an adapter over the shared subCategoryBuffer, and loadPage then
 * requests seven rows per page as the scroll listener asks. Taps on a sort template fetch the full
 * template and send it to a story download, slide-show picker, slider or download screen, carrying
 * the CRM flag and "user_obj" along.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CategoryTypeAdapter
import app.ui.adapter.SubCategoryAdapter5
import app.ui.dialog.CommonDialog
import app.billing.SortTemplateRepo
import app.glide.RemoteConfigHelper
import app.util.DeepLinkHandler
import app.util.EndlessScrollListener
import app.util.getIntValue
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveInt
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.activities.SplashActivity
import com.alvovan.adbanao.activities.StoryDownloadActivity
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Locale

class CategoryFragment : TemplateSlideShowFragment() {

    /**
     * Only results started with this code are handled in onActivityResult, where a returned
     * "category_id" leads to selectCategory.
     */
    @JvmField val CATEGORY_REQUEST_CODE: Int = 239
    lateinit var user: UploadBrandDetailsModel
    var templateAdapter: CategoryTypeAdapter? = null

    val categories: ArrayList<GetCategoryModel> = ArrayList()
    var categoryAdapter: SubCategoryAdapter5? = null
    private var pendingLoad = false

    /** Set once the category request has been attempted. */
    @JvmField var apiRequested = false

    /**
     * The same list object is handed to the adapter in setupRecycler, so clearing it there also
     * empties the adapter's rows. loadPage compares its size with a page's start index to decide
     * whether that page is still unloaded.
     */
    var subCategoryBuffer = ArrayList<GetSubCategoryModel>()
    /**
     * Full filtered list set by setupRecycler; loadPage slices pages from it and does nothing
     * while it is still null.
     */
    private var subCategories: List<GetSubCategoryModel>? = null
    /**
     * Handed to EndlessScrollListener as its visibleThreshold when the scroll listener is built.
     */
    private val visibleThreshold = 3

    /**
     * Holds a category ID when selectCategory takes its deferred branch.
     */
    var pendingCategoryId: String? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment starts. It is launched only from the adapter's slide-show path on API
     * 33+, and an empty list means the user picked nothing.
     */
    private val imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            if (uriList.isNotEmpty()) {
                processSelectedImages(uriList)
            } else {
                Toast.makeText(context, "No image selected", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Prefers the "user_obj" argument and falls back to the stored "UserData" string. Any parse
     * exception logs the user out through the DashboardActivity host and returns null. Gson also
     * yields null when the JSON text is null, so callers must handle null either way.
     */
    fun readUserFromArguments(): UploadBrandDetailsModel? {
        return try {
            val jsonStr = arguments?.getString("user_obj")
                ?: getStringValue("UserData")

            Gson().fromJson(jsonStr, UploadBrandDetailsModel::class.java)
        } catch (e: Exception) {
            (activity as DashboardActivity).logout()
            null
        }
    }

    /**
     * Pages are 1-based and hold seven items: page n covers indices 7(n-1) up to 7n, clipped to
     * the list end. For example, with 17 items page 3 gives start 14 and end 21, so it takes
     * indices 14 to 16 (three rows). Page 4 starts at 21, which is not below 17, so it loads
     * nothing.
     */
    private fun loadPage(page: Int, byOnlySubCategory: Boolean) {
        Log.d("loading_page", "Loading new page: $page")

        val allItems = subCategories ?: return

        val endIndex = 7 * page
        val startIndex = 7 * (page - 1)

        // Ensure we don't exceed the bounds of the list
        val pageItems = ArrayList<GetSubCategoryModel>()
        // The second condition skips a page whose start index is already below the buffer size.
        // With 14 rows buffered, a repeat request for page 2 (start 7) is ignored and no second
        // prefetch is made.
        if (startIndex < allItems.size && subCategoryBuffer.size <= startIndex) {
            if (endIndex < allItems.size) {
                pageItems.addAll(allItems.subList(startIndex, endIndex))
            } else {
                pageItems.addAll(allItems.subList(startIndex, allItems.size))
            }

            // The loading animation is made visible here, before the prefetch is issued.
            val loadingAnimation =
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation)
            loadingAnimation.visibility = View.VISIBLE

            // Asks for template page 1 of every sub-category ID in this slice in one call, passing
            // the CRM flag and raw "user_obj". SubCategoryUiUpdate receives this fragment and the
            // slice for the result.
            SortTemplateRepo.prefetchTemplates(
                pageItems.map { it.subCategory_id },
                1,
                byOnlySubCategory,
                arguments?.getBoolean("is_crm_user", false) ?: false,
                arguments?.getString("user_obj"),
                SubCategoryUiUpdate(this, pageItems)
            )
        }
    }

    /**
     * Empties both per-row caches kept by the adapter, then forces a rebind of every visible row.
     */
    fun clearAdapter() {
           this.categoryAdapter?.sortTemplateCache?.clear()
           this.categoryAdapter?.cartoonCache?.clear()
        this.categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Needs the view to exist because it calls requireView. Each call installs a new layout
     * manager and adapter and adds a scroll listener. The buffer is cleared before the adapter is
     * built, so the adapter starts empty and only page 1 is requested.
     */
    fun setupRecycler(byOnlySubCategory: Boolean, subCategories: ArrayList<GetSubCategoryModel>) {

        this.subCategories = subCategories

        val layoutManager = LinearLayoutManager(context)
        val scrollListener = CategoryScrollListener(layoutManager, this, byOnlySubCategory, visibleThreshold)

        requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).layoutManager = layoutManager

        // This user comes only from stored "UserData", even when a "user_obj" argument exists.
        // Content-creator mode is on if its flag is "YES" or "partner_content_creator" is
        // non-empty, and master-admin mode needs that flag to be "YES".
        val user = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )

        subCategoryBuffer.clear()
        categoryAdapter = CategoryAdapter(
            byOnlySubCategory,
            this,
            requireContext(),
            subCategoryBuffer,
            arguments?.getBoolean("is_crm_user", false) ?: false,
            arguments?.getString("user_obj"),
           user.isContentCreator == "YES" || getStringValue("partner_content_creator") != "",
            user.isMasterAdmin == "YES"
        )

        requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).adapter = categoryAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_categorySocial)
            .addOnScrollListener(scrollListener)

        // Page 1 is requested here because the scroll listener only asks for pages once the list
        // is scrolled.
        loadPage(1, byOnlySubCategory)
    }

    /**
     * Selects a category once the categories are available
     * @param categoryId The ID of the category to select
     */
    fun selectCategory(categoryId: String) {

        // Selection waits 500 ms on the Looper of the calling thread, giving the list time to be
        // populated before SelectCategoryRunnable runs.
        if (categories != null) {
            Handler().postDelayed({ setSelectedCategory(categoryId) }, 500)
        } else {
            // If no categories are loaded yet, store the ID to process later
            pendingCategoryId = categoryId
        }

    }

    /**
     * Runs the runnable directly on the current thread instead of posting it.
     */
    private fun setSelectedCategory(selectedCategory: String) {
        SelectCategoryRunnable(this, selectedCategory).run()
    }

    /**
     * Pads the list bottom by the eighty_dp dimension and removes the cv_categories header from
     * layout.
     */
    fun hideCategoryHeader() {
        requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).setPadding(
            0, 0, 0, resources.getDimension(
                com.adbanao.R.dimen.eighty_dp
            ).toInt()
        )
        requireView().findViewById<ConstraintLayout>(R.id.cv_categories).visibility = View.GONE
    }

    /**
     * Runs after onCreateView, so requireView is valid for every lookup below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title bar is hidden only when arguments exist and "hide_title" is true; otherwise it
        // is shown.
        requireView().findViewById<RelativeLayout>(R.id.rl_toolbar_category).visibility =
            if (arguments != null && requireArguments().getBoolean("hide_title")) View.GONE else View.VISIBLE

        requireView().findViewById<ImageView>(R.id.searchImageView).setOnClickListener(SearchClickListener(this))

        // Tapping categoryPref scrolls the list back to its first row.
        requireView().findViewById<ImageView>(R.id.categoryPref).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).smoothScrollToPosition(0)
        }


        // Opens an informational dialog whose positive button starts an email compose screen and
        // whose negative button only closes it.
        requireView().findViewById<ImageView>(R.id.languageImageView).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("dialogImage", com.adbanao.R.drawable.language)
            bundle.putString("title", "Current Language")
            bundle.putString(
                "description",
                "Current Language is English Kindly mail support@company.example for any change in the Language Settings"
            )
            bundle.putString("positiveButtonTitle", "Mail Support")
            bundle.putString("negativeButtonTitle", "Close")

            val commonDialogFragment = CommonDialog()
            commonDialogFragment.arguments = bundle
            commonDialogFragment.listener = object : CommonDialog.CommonDialogListener {
                override fun onPositiveClick() {
                    val to = arrayOf("support@company.example")  // Recipient email
                    val subject = "Language Settings"

                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")  // Ensure only email apps respond
                        putExtra(Intent.EXTRA_EMAIL, to)
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                    }

                    // startActivity throws ActivityNotFoundException when no app handles a mailto
                    // SENDTO intent; the toast reports that case.
                    try {
                        requireActivity().startActivity(emailIntent)  // Open email app
                    } catch (e: android.content.ActivityNotFoundException) {
                        Toast.makeText(
                            requireActivity(),
                            "No email client found. Please install an email app.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onNegativeClick() {
                }
            }
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            commonDialogFragment.show(childFragmentManager, "CommonDialogFragment")
        }

        // user is lateinit and is set only when parsing succeeds. The view-count block below reads
        // it only once it has been set.
        readUserFromArguments()?.let { user = it }

        // This check is separate from the transport check inside checkNetworkAndLoad. When
        // offline, a callback is registered only on API 24+, and below that nothing retries the
        // load.
        if (isNetworkAvailable(requireContext())) {
            checkNetworkAndLoad()
        } else {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(
                        NetworkAvailableCallback2(
                            this
                        )
                    )
                }
            }
        }
        // The sample auto-ads image appears only when the remote flag is on, "ProfileType" is not
        // "Politician" and the screen is not in CRM mode. Every other combination hides it.
        if (RemoteConfigHelper.remoteConfig.getBoolean("auto_create_ads")
            && getStringValue("ProfileType") != "Politician"
        ) {
            if (!(arguments != null && arguments!!.getBoolean("is_crm_user", false))) {
                Glide.with(requireContext())
                    .load(com.adbanao.R.drawable.auto_product_ads)
                    .into(requireView().findViewById<ImageView>(R.id.sampleImageView))
                requireView().findViewById<ImageView>(R.id.sampleImageView).setOnClickListener {
                    requireActivity().startActivity(
                        Intent(context, DashboardActivity::class.java)
                            .putExtra("open_auto_create_dialog", true)
                            .putExtra("is_auto_create_dialog", true)
                    )
                }
            } else {
                // hide the view
                requireView().findViewById<ImageView>(R.id.sampleImageView).visibility = View.GONE
            }
        } else {
            // hide the view
            requireView().findViewById<ImageView>(R.id.sampleImageView).visibility = View.GONE
        }

        // Visit counting applies only outside CRM mode; the counter is read before the checks and
        // saved incremented at the end.
        if (!(arguments != null && arguments!!.getBoolean("is_crm_user", false))) {
            val viewCount = getIntValue("category_page_view_count")

            if (::user.isInitialized && user.subIndustryId == DeepLinkHandler.secondaryId) {
                // When the user's sub-industry equals DeepLinkHandler.secondaryId, the sector
                // dialog appears only for stored counts 2, 4, 6 or 8. For example, a count of 2
                // shows it and saves 3, a count of 3 skips it and saves 4, and from 9 on it never
                // appears.
                if (viewCount == 2 || viewCount == 4 || viewCount == 6 || viewCount == 8) {
                    val bundle = Bundle()
                    bundle.putInt("dialogImage", com.adbanao.R.drawable.no_industry)
                    bundle.putString("title", "You have not yet Selected your Business Sector.")
                    bundle.putString(
                        "description",
                        "Choose the appropriate Industry and unlock access to Business Branding Posts for your Industry."
                    )
                    bundle.putString("positiveButtonTitle", "Set Industry")
                    bundle.putString("negativeButtonTitle", "Cancel")

                    val commonDialogFragment = CommonDialog()
                    commonDialogFragment.arguments = bundle
                    commonDialogFragment.listener = object : CommonDialog.CommonDialogListener {
                        override fun onPositiveClick() {
                        }

                        override fun onNegativeClick() {
                        }
                    }
                    commonDialogFragment.show(childFragmentManager, "CommonDialogFragment")
                }
            } else {
                if (viewCount == 1) {
                    val currentUser = readUserFromArguments()
                    if (currentUser?.businessCategoryPrefList != null) {
                        currentUser.businessCategoryPrefList!!.isEmpty()
                    }
                }
            }
            // Saved after the checks, so each visit is judged by the count left by earlier visits.
            saveInt("category_page_view_count", viewCount + 1)
        }
    }

    /**
     * Other request codes, or results that are not RESULT_OK, only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing "category_id" extra selects nothing.
        if (requestCode == CATEGORY_REQUEST_CODE && resultCode == Activity.RESULT_OK) data?.getStringExtra("category_id")
            ?.let { selectCategory(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(com.adbanao.R.layout.fragment_category_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the loader first. On API 23+ the active network counts as connected only if it has
     * Wi-Fi, cellular or Ethernet transport; older versions use activeNetworkInfo.isConnected.
     * When connected it asks Firebase for the ID token without forcing a refresh. With no
     * signed-in user no request is made and the loader stays visible.
     */
    fun checkNetworkAndLoad() {
         requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.VISIBLE

        // Check network connection status
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Define alternative network availability check using NetworkCapabilities
        val isConnected = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)  == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            }

            else -> {
                @Suppress("DEPRECATION")
                val activeNetwork = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION")
                activeNetwork?.isConnected == true
            }
        }

        // If there is a network connection, request the ID token
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ImageSelectionTokenListener(this))
        } else {
            // isAdded guards requireView in case the fragment has been detached since the call
            // began.
            if (isAdded) {
                // Hide the loading indicator if no network is available
                requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Checks the network before requesting the ID token for the sub-category request
     */
    fun fetchCategoriesWithNetwork(subCategory: String?, subIndustry: String?) {
        // Check network connection status before making API call
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Define alternative network availability check using NetworkCapabilities
        val isConnected = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            }

            else -> {
                @Suppress("DEPRECATION")
                val activeNetwork = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION")
                activeNetwork?.isConnected == true
            }
        }

        if (isConnected) {
           requireView().findViewById<TextView>(R.id.tv_noDataFound_category).visibility =
                View.GONE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubCategoryTokenListener2( subCategory, subIndustry,this))
        } else {
            if (isAdded) {
                // Hide the loading indicator
                requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility =
                    View.GONE
            }
        }
    }

    companion object {
        /**
         * Companion property, so one value is shared by every instance in the process.
         */
        var category_id = ""

        /**
         * Requests the current user's ID token without a forced refresh and hands the merged
         * sub-category list to SimilarIndustriesTokenListener; with no signed-in user nothing
         * happens.
         */
        fun refreshAuthToken(
            context: CategoryFragment,
            combineSubCategories: java.util.ArrayList<GetSubCategoryModel>
        ) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    SimilarIndustriesTokenListener(context, combineSubCategories)
                )
        }

        /**
         * Keeps rows whose active field is exactly "1", drops those whose comma-split
         * disableIndustryIds contains the user's sub-industry ID, then moves one taluka or
         * district match to the front. Example: A (active, "5,7"), B (inactive), C (active, no
         * list) and D (active, named "Pune"), for a user with sub-industry "7" and district
         * "pune". A and B are dropped, D matches ignoring case, and the result is [D, C]. Split
         * entries are not trimmed, so " 7" never equals "7".
         */
        fun showFilteredCategories(fragment: CategoryFragment, categories: ArrayList<GetSubCategoryModel>?) {

            val user = fragment.readUserFromArguments()

            val filteredCategories = ArrayList<GetSubCategoryModel>()

            val validCategory = categories?.filter { it.active == "1" }

            // A null, empty or all-inactive list hides the RecyclerView and shows the no-data text
            // without calling setupRecycler.
            if (validCategory.isNullOrEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).visibility = View.GONE
                fragment.requireView().findViewById<TextView>(R.id.tv_noDataFound_category).visibility = View.VISIBLE
                return
            }

            fragment.requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_noDataFound_category).visibility = View.GONE

            validCategory.forEach {
                if (it.disableIndustryIds != null) {
                    // With no user, contains(null) is false, so every row passes this filter.
                    if (!it.disableIndustryIds!!.split(",").contains(user?.subIndustryId)) {
                        filteredCategories.add(it)
                    }
                } else {
                    filteredCategories.add(it)
                }
            }

            // Both talukaName and districtName must be non-null for the reorder, even though
            // either one can match. Only the first matching row is moved.
            val currentUser = fragment.readUserFromArguments()
            if (currentUser?.talukaName != null && currentUser.districtName != null) {
                val targetItem = filteredCategories
                    .firstOrNull {
                        it.sub_category_name.lowercase(Locale.ROOT) == currentUser.talukaName?.lowercase(Locale.ROOT)
                                || it.sub_category_name.lowercase(Locale.ROOT) == currentUser.districtName?.lowercase(
                            Locale.ROOT
                        )
                    }

                targetItem?.let {
                    filteredCategories.remove(it)
                    filteredCategories.add(0, it)
                }
            }

            // The rows are always shown in the mode where byOnlySubCategory is false.
            fragment.setupRecycler(false, filteredCategories)
        }

        /**
         * Always sends is_crm_user as true, starts at position 0 and forwards the raw "user_obj"
         * argument.
         */
        fun openStoryDownload(context: CategoryFragment, template: GetTemplatesModel){
            val intent = Intent(context.context, StoryDownloadActivity::class.java)
            intent.putExtra("template", template)
            intent.putExtra("position", 0)
            intent.putExtra("is_crm_user", true)
            intent.putExtra("user_obj", context.arguments?.getString("user_obj"))
            context.startActivity(intent)
        }
    }

    /**
     * EndlessScrollListener supplies the page number; the mode fixed when setupRecycler built this
     * listener is passed to loadPage with it.
     */
    class CategoryScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: CategoryFragment,
        private val byOnlySubCategory: Boolean,
        visibleThreshold: Int
    ) : EndlessScrollListener(layoutManager, visibleThreshold) {

        override fun onLoadMore(page: Int) {
            fragment.loadPage(page, byOnlySubCategory)
        }
    }

    /**
     * Passes false as the first SubCategoryAdapter5 argument and keeps the fragment so row taps
     * can start activities and use its arguments.
     */
    class CategoryAdapter(
        byOnlySubCategory: Boolean,
        private val fragment: CategoryFragment,
        context: Context,
        subCategories: ArrayList<GetSubCategoryModel>,
        isCrmUser: Boolean,
        crmUserData: String?,
        userIsContentCreator: Boolean,
        userIsMaster: Boolean
    ) : SubCategoryAdapter5(
        false,
        byOnlySubCategory,
        context,
        subCategories,
        isCrmUser,
        crmUserData,
        userIsContentCreator,
        userIsMaster
    ) {

        /**
         * Taps on "more" do nothing on this screen.
         */
        override fun onMoreClicked(position: Int, categoryId: String) {}

        /**
         * The "page" extra gets currentSubCategoryTotalPage, and "category_title" is empty. The
         * tapped template, currentPage and isFadeAnimation are not sent.
         */
        override fun onCartoonClicked(
            template: CartoonListData?,
            list: ArrayList<CartoonListData>,
            totalPage: Int,
            currentPage: Int,
            currentIndex: Int,
            category_id: String,
            currentSubCategoryTotalPage: Int,
            isFadeAnimation: Boolean
        ) {
            val intent = Intent(fragment.context, CartoonDetailsActivity::class.java)
            intent.putExtra("category_title", "")
            intent.putExtra("cartoon_list", list)
            intent.putExtra("total_page", totalPage)
            intent.putExtra("position", currentIndex)
            intent.putExtra("category_id", category_id)
            intent.putExtra("page", currentSubCategoryTotalPage)
            fragment.startActivity(intent)
        }

        /**
         * Loads the full template by the tapped model's ID; the !! throws if the adapter passes
         * null. The callback does nothing once the fragment has no context. Otherwise it checks in
         * order: CRM mode, then the slide_show type, then byOnlySubCategory, and finally the
         * download screen.
         */
        override fun onSortTemplateClicked(
            sortTemplateModel: SortTemplateModel?,
            list: ArrayList<SortTemplateModel>,
            totalPage: Int,
            currentSubCategoryTotalPage: Int,
            currentIndex: Int,
            byOnlySubCategory: Boolean
        ) {
            SortTemplateRepo.fetchTemplateDetails(
                sortTemplateModel!!.id,
                TemplateCallback { template: GetTemplatesModel ->
                        if (fragment.context != null) {
                            try {
                                // In CRM mode every template type goes to the story download
                                // screen and the callback returns.
                                if (fragment.arguments?.getBoolean("is_crm_user", false) == true) {
                                    openStoryDownload(fragment, template)
                                    return@TemplateCallback
                                }

                                if(template.templateType == "slide_show") {
                                    Toast.makeText(
                                        fragment.context,
                                        "Select image for slide show",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // Stored on the fragment before either picker opens, ahead of
                                    // the processSelectedImages call that follows a selection.
                                    fragment.setTemplate(template)

                                    // On API 33+ the registered launcher opens with no count
                                    // limits. Older devices use TedImagePicker, which requires 2
                                    // to 10 images and hides the camera tile.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        // Running the photo picker on supported devices
                                        fragment.imagePicker.launch("image/*")
                                    } else {
                                        // Running the external storage picker on older devices
                                        val imagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(
                                            WeakReference(fragment.context!!)
                                        )
                                        imagePicker.min(2, "Minimum two images is required")
                                        imagePicker.max(10, "Maximum 10 images are allowed")
                                        imagePicker.showCameraTile(false)
                                        imagePicker.startMultiImage { uriList ->
                                            fragment.processSelectedImages(uriList)
                                        }
                                    }
                                }
                                else if (byOnlySubCategory) {
                                    val intent = Intent(fragment.context,
                                        ImageSliderViewActivity::class.java)
                                    intent.putExtra("from", "template")
                                    intent.putExtra("template_list", list)
                                    intent.putExtra("current_index", currentIndex)
                                    // The slider receives the next page number: a
                                    // currentSubCategoryTotalPage of 2 is sent as 3.
                                    intent.putExtra("current_page", currentSubCategoryTotalPage + 1)
                                    intent.putExtra("totalPage", totalPage)
                                    intent.putExtra("subcategoryId", template.industrySubCategory)
                                    intent.putExtra("user_id", getStringValue("UserId"))
                                    intent.putExtra("posterBySubCategoryOnly", byOnlySubCategory)
                                    intent.putExtra("isCrmUser", fragment.arguments?.getBoolean("is_crm_user", false) ?: false)
                                    intent.putExtra("crmUserString", fragment.arguments?.getString("user_obj") ?: "")
                                    intent.putExtra("is_using_predefine_template", true)
                                    intent.putExtra("template", template)
                                    fragment.startActivity(intent)
                                } else {
                                    val intent = Intent(fragment.context,
                                        DownloadTemplateImageActivity::class.java)
                                    intent.putExtra("user_id", getStringValue("UserId"))
                                    intent.putExtra("is_using_predefine_template", true)
                                    intent.putExtra("template", template)
                                    fragment.startActivity(intent)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                }
            )
        }
    }
}
