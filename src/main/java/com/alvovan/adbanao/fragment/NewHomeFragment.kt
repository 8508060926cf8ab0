/*
 * Drives the dashboard's home screen. It binds the brand header from the stored UserData JSON and
 * checks connectivity. It then starts the lottie-category, subcategory, birthday-template and
 * advertisement loads through activity-scoped view models whose observers are handed this
 * fragment. populateCategories filters category lists by the user's district, state and
 * sub-industry, and loadNextPage moves poster items from allLottieItems into visibleLottieItems
 * six at a time for a HomeAdapter. Taps on ads, CTAs, templates, lottie videos and cartoons open
 * activities, dashboard tabs or image pickers, and picked images are copied into the cache before
 * a collage or edit step. When offline, a default-network callback is registered, and it is
 * released again when the view is destroyed.
 */
package com.alvovan.adbanao.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.BrandInfoActivity
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.activities.CitySearchActivity
import com.alvovan.adbanao.activities.CollageActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.activities.FeedActivity
import com.alvovan.adbanao.activities.HowToUseActivity
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.activities.ElraTiaTemplateActivity
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.activities.LogoMakerActivity
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import com.alvovan.adbanao.activities.ProductListActivity
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.activities.SlideShowMainActivity
import com.alvovan.adbanao.activities.StoryViewActivity
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity
import app.ui.adapter.BirthdayAdapter
import app.ui.adapter.CalendarAdapter
import app.ui.adapter.HomeAdapter
import app.ui.adapter.HomeSubCategoryAdapter
import app.ui.adapter.SubCategoryAdapter3
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import app.slideshow.TemplateInfoDialog
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import app.billing.SortTemplateRepo
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity
import app.glide.RemoteConfigHelper
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import app.video.task.ImageUtil
import app.ui.dialog.CommonDialog
import app.ui.dialog.LanguagePreferenceDialog
import app.ui.dialog.MultiAccountDialog
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.learn.LearnDetailsActivity
import app.birthday.Refreshable
import app.birthday.model.BirthdayCustomer
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.CityInfo
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.HomeCtaLottieModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.model.CardPurchasedDialogViewModel
import com.alvovan.adbanao.neev.model.NeevUserData
import app.network.ApiCallback
import com.alvovan.adbanao.shop.ShopActivity
import com.alvovan.adbanao.status.StatusDetailsActivity
import app.util.DeepLinkHandler
import app.util.FileDownloadListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveString
import app.util.showSnackbar
import app.api.tasks.AdvertisementViewModel
import app.api.tasks.BirthdayTemplateViewModel
import app.api.tasks.LottieVideosViewModel
import app.api.tasks.SubCategoryViewModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import app.ui.HomeNetworkCallback
import app.ui.TemplateSlideShowFragment
import app.ui.EmptyDialogClickListener
import app.ui.CollageOrEditRunnable
import app.ui.NewHomeProfileImageClickListener
import app.ui.AdTokenCompleteListener
import app.ui.NewHomeBusinessDropDownClickListener
import app.ui.NewHomeTokenListener
import app.ui.TemplateDeleteClickListener
import app.ui.AddressSubmitListener
import app.ui.WhatsappCategoryListener
import app.ui.NewHomeAdListObserver
import app.ui.ScrollLoadMoreListener
import app.ui.HomeFilterClickListener
import app.ui.NewHomeClickListener
import app.ui.ToolbarScrollListener
import app.ui.DigitalCardDialogObserver
import app.ui.NewHomeBirthdayListObserver
import app.ui.NewHomeListObserver
import app.ui.NewHomeProfileClickListener
import app.ui.NewHomeBusinessNameProfileClickListener
import app.ui.ChangeIndustryClickListener
import app.ui.ChangeIndustryClickListener2
import app.ui.HomeUriListCallback
import app.ui.NewHomeUriListCallback
import app.ui.NeevUserTokenListener
import app.ui.SubcategorySelectAction
import app.ui.CalendarTokenListener
import app.ui.NewHomeImageSelectionCallback
import app.ui.LottieFileLoader
import app.ui.DeleteCacheFileRunnable

class NewHomeFragment : TemplateSlideShowFragment(),
    MultiAccountDialog.AccountListener,
    ICardPurchase,
    HomeAdapter.HomeListener,
    Refreshable {

    override fun onAccountSelected(position: Int) {
    }


    /**
     * Parsed from the UserData preference in bindProfileClicks and may be null. openCitySearch and
     * populateCategories read its user id, district, state, taluka and sub-industry only through
     * safe calls.
     */
    var brandDetails: UploadBrandDetailsModel? = null
    var festivalShown = false
    /**
     * Created lazily by updatePosterList the first time visibleLottieItems has items. Its four
     * caches are cleared when the language dialog resets the feed.
     */
    var posterAdapter: HomeAdapter? = null


    /**
     * Replaced by populateCategories with a new adapter for rvSubCategory each time categories
     * arrive. It is notified again after a language change.
     */
    var categoryAdapter: SubCategoryAdapter3? = null


    @JvmField val allLottieItems = ArrayList<Any>()
    /**
     * Filled by populateCategories with the items whose category_id is "18", then "23", then "17".
     * It is cleared at the start of each fill.
     */
    val featuredItems = ArrayList<Any>()
    /**
     * The items shown by posterAdapter. The list grows by one page per loadNextPage call and is
     * emptied when the language dialog resets the feed.
     */
    @JvmField val visibleLottieItems = ArrayList<Any>()
    /**
     * One-based page number, reset to 1 on a language reset. loadNextPage takes the page as an
     * argument and never changes this field, so whoever pages must advance it.
     */
    @JvmField var currentPage = 1
    var isPaginating = false
    /**
     * Items per page in loadNextPage: page n covers indices (n-1)*6 up to, but not including, n*6.
     */
    val pageSize = 6

    /**
     * Fragment-scoped and assigned at the end of onViewCreated. onCardSelected reads it, so it
     * must not run before the view is created, or the lateinit read throws.
     */
    lateinit var viewModel: CardPurchasedDialogViewModel
    /**
     * Link of the card last chosen in onCardSelected. Only non-empty links are stored here.
     */
    var pendingPurchaseLink = ""

    /**
     * Per-category template cache keyed by a string. onDone of the language dialog always clears
     * it.
     */
    val templatesByCategory = HashMap<String, List<SortTemplateModel>>()
    /**
     * Filled by populateCategories from allTemplateCategoryList after removing categories disabled
     * for the user's sub-industry.
     */
    var templateCategories = ArrayList<GetSubCategoryModel>()
    /**
     * Filled by populateCategories from categoryList after sub-industry exclusion and city
     * filtering. It is sorted, with the user's own taluka or district first.
     */
    var industryCategories = ArrayList<GetSubCategoryModel>()
    /**
     * Checked when the language dialog finishes. If it is non-null, the whole feed and category
     * state is reset and reloaded. If it is null, only subcategories are reloaded.
     */
    var pendingCategoryId: String? = null

    /**
     * Non-null only while the screen waits offline for a network. It is set in setupNetworkState
     * and cleared by releaseNetworkCallback.
     */
    private var homeNetworkCallback: ConnectivityManager.NetworkCallback? = null


    /**
     * Only inflates app_home_page. All binding waits for onViewCreated, because it goes through
     * requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.app_home_page, container, false)
        return view
    }


    override fun onPaymentSuccess(paymentId: String?) {
        TODO("Not yet implemented")
    }

    override fun onPaymentError(code: Int, description: String?) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unregisters the network callback before the view goes, so no further network events reach a
     * fragment that has no view to update.
     */
    override fun onDestroyView() {
        releaseNetworkCallback()
        super.onDestroyView()
    }

    /**
     * Clears the field before unregistering, so a second call returns at once, e.g. onDestroyView
     * after setupNetworkState has already released the callback.
     */
    private fun releaseNetworkCallback() {
        val callback = homeNetworkCallback ?: return
        homeNetworkCallback = null
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        connectivityManager.unregisterNetworkCallback(callback)
    }


    /**
     * showTtxDialog travels as the open_ttx_dialog extra. The result returns under REQUEST_SEARCH,
     * where a returned category_id opens that category on the dashboard.
     */
    fun openSearch(showTtxDialog: Boolean) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("open_ttx_dialog", showTtxDialog)
        startActivityForResult(intent, REQUEST_SEARCH)
    }

    /**
     * Logs the city CTA before opening the picker. With no brandDetails, the user id is logged as
     * the text "null", because toString on a null receiver gives that. The chosen city comes back
     * under REQUEST_CITY.
     */
    fun openCitySearch() {
        val context = context
        val userId = brandDetails?.user_id.toString()
        val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
        firebaseAnalytics?.logEvent("home_screen_cta_clicked", Bundle().apply {
            putBoolean("city_cta_clicked", true)
            putString("city_cta_clicked_user_id", userId)
        })


        val intent = Intent(requireContext(), CitySearchActivity::class.java)
        startActivityForResult(intent, REQUEST_CITY)
    }

    /**
     * Hides both count badges before opening Learn & Grow, so they are gone when the user returns.
     */
    fun openLearnAndGrow() {
        requireView().findViewById<TextView>(R.id.countTextView1).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.countTextView).visibility = View.GONE
        val intent = Intent(requireContext(), LearnDetailsActivity::class.java)
        intent.putExtra("category_title", "Learn & Grow")
        startActivity(intent)
    }

    /**
     * Shows a two-button CommonDialog where only the positive button acts, opening
     * BrandInfoActivity. openStoryView calls this when the brand name, logo or photo is missing.
     */
    fun showAddBrandDialog(description: String) {
        val bundle = Bundle()
        bundle.putInt("dialogImage", R.drawable.ic_illustration)
        bundle.putString("title", "Add your Brand Details")
        bundle.putString("description", description)
        bundle.putString("positiveButtonTitle", "Ok")
        bundle.putString("negativeButtonTitle", "Cancel")
        val dialog = CommonDialog()
        dialog.arguments = bundle
        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                val dashboardActivity = activity as DashboardActivity
                val intent = Intent(dashboardActivity, BrandInfoActivity::class.java)
                startActivity(intent)
            }

            override fun onNegativeClick() {
            }
        }
        dialog.show(childFragmentManager, "CommonDialogFragment")
    }

    /**
     * Marks the dialog as shown on the dashboard before building it. hasLanguageChangedNow is
     * passed as show_only_english_selected, and onViewCreated passes true. Any exception while
     * building or showing the dialog is swallowed.
     */
    fun showLanguageDialog(hasLanguageChangedNow: Boolean) {
        val dashboardActivity = activity as DashboardActivity
        dashboardActivity.languageDialogShown = true

        context?.let { ctx ->
            try {
                val languageFragment = LanguagePreferenceDialog()

                val bundle = Bundle().apply {
                    putBoolean("show_only_english_selected", hasLanguageChangedNow)
                }
                languageFragment.arguments = bundle

                languageFragment.languageListener =
                    object : LanguagePreferenceDialog.OnDoneListener {
                        // Runs after the user confirms languages. The template cache is dropped
                        // and subcategories are reloaded every time; the heavier reset below runs
                        // only when pendingCategoryId is set.
                        override fun onDone() {
                            templatesByCategory.clear()
                            ViewModelProvider(requireActivity())
                                .get(SubCategoryViewModel::class.java)
                                .loadSubCategories()
                            categoryAdapter?.notifyDataSetChanged()

                            // Full reset, in this order. Both item lists are emptied, so
                            // updatePosterList sees no items and shows the no-data state. The
                            // adapter's four caches are cleared, paging restarts at page 1, both
                            // category lists are emptied and loadRefreshData fetches the feed
                            // again.
                            if (pendingCategoryId != null) {
                                allLottieItems.clear()
                                visibleLottieItems.clear()
                                updatePosterList()
                                posterAdapter?.let { adapter ->
                                    adapter.sortTemplateCache.clear()
                                    adapter.lottieCache.clear()
                                    adapter.cartoonCache.clear()
                                    adapter.comboCache.clear()
                                }
                                posterAdapter?.notifyDataSetChanged()
                                currentPage = 1

                                industryCategories.clear()
                                templateCategories.clear()
                                categoryAdapter?.notifyDataSetChanged()
                                loadRefreshData()
                            }

                            // The category tab's adapter is cleared only when that fragment is
                            // currently added to the dashboard.
                            val act = activity as DashboardActivity

                            if (act.categoryFragment.isAdded) {
                                act.categoryFragment.clearAdapter()
                            }
                        }
                    }

                languageFragment.show(childFragmentManager, "languageDialog")

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows step 1 of a four-step tooltip tour on filterImageView. The back button is hidden
     * because there is no earlier step. Dismissing by tapping the target (DismissType.targetView)
     * calls the dashboard's showCategoryTooltip for the next step.
     */
    fun showLanguageTooltip() {
        val context = context
        val title = getString(R.string.preffered_language_tooltips_title)
        val message = getString(R.string.preffered_language_tooltips_message)
        val gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
        val targetView = requireView().findViewById<ImageView>(R.id.filterImageView)
        val color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
        val guideListener = object : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
            override fun onDismiss(view: View) {
                (activity as DashboardActivity).showCategoryTooltip()
            }

            override fun onPrevious(view: View) {
            }

            override fun onSkip() {
            }
        }
        val guideView = smartdevelop.ir.eram.showcaseviewlib.GuideView(context, targetView, null)
        guideView.gravity = gravity
        guideView.dismissType = dismissType
        guideView.setTitle(title)
        guideView.setContentText(message)
        guideView.guideListener = guideListener
        // ContextCompat.getColor gives 0 only for a fully transparent colour. In that case the
        // guide keeps its own indicator and background colours.
        if (color != 0) {
            guideView.indicatorColor = color
            guideView.setBackgroundColor(color)
        }
        // Step indicator of the tooltip tour
        val indicator = guideView.messageView
        indicator.stepText.text = "1/4"
        indicator.backButton.visibility = View.GONE
        indicator.skipButton.visibility = View.VISIBLE
        guideView.show()
    }


    /**
     * Order matters here. bindProfileClicks runs first because it fills brandDetails, which the
     * later category filtering and header clicks read. setupNetworkState then starts the data
     * loads, and viewModel is assigned last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        bindProfileClicks()

        // The upgrade banner is shown only when membership_type is exactly "free". It is hidden
        // for any other value.
        view.findViewById<RelativeLayout>(R.id.updatePro).visibility =
            if (getStringValue("membership_type") == "free") View.VISIBLE else View.GONE
        val txtLearn = view.findViewById<TextView>(R.id.txtLearn)
        txtLearn.isSelected = true

        val txtLearn1 = view.findViewById<TextView>(R.id.txtLearn1)
        txtLearn1.isSelected = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById<TextView>(R.id.txtLearn).focusable = View.FOCUSABLE
            view.findViewById<TextView>(R.id.txtLearn1).focusable = View.FOCUSABLE
        }

        // ScrollLoadMoreListener is added through the view tree observer, while
        // ToolbarScrollListener is set below with setOnScrollChangeListener. The two do not
        // replace each other, since the view holds only one scroll-change listener but the tree
        // observer can hold many.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver
            .addOnScrollChangedListener(ScrollLoadMoreListener(this))

        // Each header control has a primary copy and a "1" copy, and each copy gets its own
        // listener instance. The two filter icons share one listener class.
        view.findViewById<ImageView>(R.id.filterImageView).setOnClickListener(HomeFilterClickListener(this))
        view.findViewById<ImageView>(R.id.filterImageView1).setOnClickListener(HomeFilterClickListener(this))
        view.findViewById<ImageView>(R.id.imgMic).setOnClickListener(MicClickListener(this))
        view.findViewById<ImageView>(R.id.imgMic1).setOnClickListener(MicSecondaryClickListener(this))
        view.findViewById<CardView>(R.id.searchButton).setOnClickListener(SearchClickListener(this))
        view.findViewById<CardView>(R.id.searchButton1).setOnClickListener(SearchSecondaryClickListener(this))
        // One remote-config flag shows or hides both feed entries together.
        val showFeed = RemoteConfigHelper.remoteConfig.getBoolean("show_feed_module")
        view.findViewById<RelativeLayout>(R.id.feedModuleRelative).visibility =
            if (showFeed) View.VISIBLE else View.GONE
        view.findViewById<RelativeLayout>(R.id.feedModuleRelative1).visibility =
            if (showFeed) View.VISIBLE else View.GONE
        view.findViewById<CardView>(R.id.cardViewViewFeed).setOnClickListener(FeedClickListener(this))
        view.findViewById<CardView>(R.id.cardViewViewFeed1).setOnClickListener(FeedSecondaryClickListener(this))
        view.findViewById<RelativeLayout>(R.id.updatePro).setOnClickListener(NewHomeClickListener(this))
        Log.d("home_log", "home fragment render")

        // Reads the app open counter from the preferences file named after app_name. The language
        // dialog is offered only on the 2nd and 4th open, and only when no preferred template
        // language is saved (the list is null or empty).
        val preferences = AppController.getInstance().appContext
            .getSharedPreferences(
                AppController.getInstance().appContext.getString(R.string.app_name),
                Context.MODE_PRIVATE,
            )
        val appOpenCount = preferences.getInt("app_open_count", 0)

        val userPreferredLanguage = loadBrandDetails()?.templatePreferLanguageList

        if (appOpenCount == 2 || appOpenCount == 4) {
            if (userPreferredLanguage.isNullOrEmpty()) {
                showLanguageDialog(true)
            }
        }

        view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setOnScrollChangeListener(ToolbarScrollListener(this))
        setupNetworkState()

        // Connectivity rule used throughout this class: on API 23+, the active network must have
        // Wi-Fi, cellular or Ethernet transport; below that, the legacy NetworkInfo must report
        // connected. An ID token is requested only when connected, and setupNetworkState above may
        // already have requested one through refreshAuthToken.
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            isConnected = capabilities != null && (capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))
        } else {
            @Suppress("DEPRECATION") val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if (isConnected) {
            (FirebaseAuth.getInstance().currentUser)?.getIdToken(false)
                ?.addOnCompleteListener(NewHomeTokenListener(this))
        }

        // The ads observer is tied to viewLifecycleOwner, so LiveData removes it when the view is
        // destroyed.
        val advertisementViewModel =
            ViewModelProvider(requireActivity()).get(AdvertisementViewModel::class.java)
        advertisementViewModel.advertisements.observe(
            viewLifecycleOwner,
            NewHomeAdListObserver(this, advertisementViewModel)
        )

        // Scoped to this fragment, unlike the activity-scoped view models above. Its
        // showDialogEvent drives the digital card dialog through DigitalCardDialogObserver.
        viewModel = ViewModelProvider(this).get(CardPurchasedDialogViewModel::class.java)

        viewModel.showDialogEvent.observe(viewLifecycleOwner, DigitalCardDialogObserver(this))
    }

    /**
     * An empty link skips the dialog, but the loader is shown in both cases.
     */
    override fun onCardSelected(link: String) {
        if (link.isNotEmpty()) {
            pendingPurchaseLink = link
            viewModel.showDialog()
        }

        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
    }

    /**
     * Builds the poster RecyclerView on the first call that has items and only notifies it
     * afterwards. With no items, it hides the loader, shows the no-data view, keeps the toolbar
     * and search visible and hides the list. It returns quietly when detached, and any exception
     * is swallowed.
     */
    fun updatePosterList() {
        context ?: return
        try {
            if (!isAdded) return
            if (visibleLottieItems.isNotEmpty()) {
                val adapter = posterAdapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rvPosterCategory).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPosterCategory).layoutManager =
                        LinearLayoutManager(context)
                    posterAdapter =
                        HomeAdapter(visibleLottieItems, requireContext(), requireActivity(), false, this)
                    requireView().findViewById<RecyclerView>(R.id.rvPosterCategory).adapter =
                        posterAdapter
                }
            } else {
                requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility =
                    View.VISIBLE

                requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.searchButton).visibility = View.VISIBLE

                requireView().findViewById<RecyclerView>(R.id.rvPosterCategory).visibility =
                    View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Appends page `page` of allLottieItems to visibleLottieItems. With pageSize 6 and 10 items,
     * page 2 gives start 6 and end 12, so indices 6 to 9 (four items) are added. Page 3 gives
     * start 12, which is past the end, so it only hides the loader.
     */
    fun loadNextPage(page: Int) {
        context ?: return
        val source = allLottieItems
        try {
            val start = (page - 1) * pageSize
            val end = page * pageSize

            // Pages already added to the visible list are not added again
            if (start >= source.size || visibleLottieItems.size > start) {
                // With 12 items already visible, a repeated request for page 2 (start 6) stops
                // here because 12 > 6, so no item is ever added twice.
                requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                    View.GONE
                return
            }

            // end is exclusive. When end passes the list size, the slice stops at the last item.
            val nextItems = if (end < source.size)
                source.subList(start, end)
            else
                source.subList(start, source.size)

            // addAll copies the slice's elements into visibleLottieItems, so the subList view is
            // not kept.
            visibleLottieItems.addAll(nextItems)
            updatePosterList()

        } catch (_: Exception) {
        }
    }

    /**
     * When online, it hides the no-internet view and starts the lottie categories, the feed
     * refresh, the subcategories and the birthday templates, plus the auth token when the brand
     * module is on. When offline, it shows the no-internet view and, on API 24+, registers a
     * HomeNetworkCallback for the default network.
     */
    fun setupNetworkState() {
        val context = requireContext()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            isConnected = capabilities != null && (capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))
        } else {
            @Suppress("DEPRECATION") val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        if (isConnected) {
            requireView().findViewById<LinearLayout>(R.id.noInternetView).visibility = View.GONE
            // The only place lottieCategoryViewModel is assigned, and only on the online branch.
            // It needs an attached activity, or the !! throws.
            lottieCategoryViewModel = activity?.let {
                ViewModelProvider(it).get(LottieVideosViewModel::class.java)
            }!!

            lottieCategoryViewModel.loadLottieCategories()
            loadRefreshData()


            val subCategoryViewModel =
                ViewModelProvider(requireActivity()).get(SubCategoryViewModel::class.java)
            subCategoryViewModel.loadSubCategories()
            // Old observers are removed before a new one is added, so repeated calls leave exactly
            // one NewHomeListObserver bound.
            subCategoryViewModel.subCategories.removeObservers(viewLifecycleOwner)
            subCategoryViewModel.subCategories.observe(viewLifecycleOwner, NewHomeListObserver(this))

            // This fragment becomes BirthdaySettingActivity's static templateCallback. As a
            // Refreshable, its refresh() reloads birthday data.
            BirthdaySettingActivity.templateCallback = this
            observeHomeData()

            if (RemoteConfigHelper.isShowBrandModule()) {
                refreshAuthToken()
            }

        } else if (getContext() != null) {
            requireView().findViewById<LinearLayout>(R.id.noInternetView).visibility = View.VISIBLE
            val connectivityManager1 =
                getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager1 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Any earlier callback is released first, so at most one callback is registered
                // and held in homeNetworkCallback.
                releaseNetworkCallback()
                val callback = HomeNetworkCallback(this)
                connectivityManager1.registerDefaultNetworkCallback(callback)
                homeNetworkCallback = callback
            }
        }
    }


    /**
     * Returns when the fragment has no view, since viewLifecycleOwner would throw without one.
     * Otherwise it starts the birthday-template load and binds a single observer, removing the old
     * one first.
     */
    fun observeHomeData() {
        if (!isAdded || view == null) return

        val viewModel = ViewModelProvider(requireActivity()).get(BirthdayTemplateViewModel::class.java)
        viewModel.loadBirthdayTemplates(requireContext())

        viewModel.subCategories.removeObservers(viewLifecycleOwner)
        viewModel.subCategories.observe(viewLifecycleOwner, NewHomeBirthdayListObserver(this, viewModel))
    }

    fun showProBanner() {
        requireView().findViewById<RelativeLayout>(R.id.updatePro).visibility = View.VISIBLE
    }

    /**
     * Dispatches by request code. Every branch also requires RESULT_OK, so a cancelled or failed
     * result is ignored for all codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK -> {
                if (RemoteConfigHelper.isShowBrandModule()) {
                    refreshAuthToken()
                }
            }

            requestCode == REQUEST_NOOP && resultCode == Activity.RESULT_OK -> {

            }

            (requestCode == REQUEST_SEARCH || requestCode == REQUEST_STORY) && resultCode == Activity.RESULT_OK -> {
                // Search and story results share this branch. A returned category_id opens that
                // category on the dashboard; without one, nothing happens.
                val categoryId = data?.getStringExtra("category_id")
                categoryId?.let {
                    val dashboardActivity = activity as DashboardActivity
                    dashboardActivity.openCategory(it)
                }
            }

            requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK -> {
                val cityInfo = data?.getParcelableExtra<CityInfo>("city_info")
                cityInfo?.let {
                    val addressTextView = requireView()
                        .findViewById<TextView>(R.id.addressTextView)

                    // Name precedence is taluka, then city, then state. The first letter is
                    // upper-cased with Locale.ROOT, e.g. "nashik" becomes "Nashik". An empty name
                    // is shown unchanged.
                    val addressName = when {
                        it.talukaName != null -> it.talukaName!!
                        it.cityName != null -> it.cityName!!
                        else -> it.stateName!!
                    }
                    addressTextView.text = if (addressName.isNotEmpty())
                        addressName.substring(0, 1).uppercase(Locale.ROOT) + addressName.substring(1)
                    else addressName


                    // The second header copy gets the same name by the same rule.
                    val addressTextView1 = requireView()
                        .findViewById<TextView>(R.id.addressTextView1)

                    val addressName1 = when {
                        it.talukaName != null -> it.talukaName!!
                        it.cityName != null -> it.cityName!!
                        else -> it.stateName!!
                    }
                    addressTextView1.text = if (addressName1.isNotEmpty())
                        addressName1.substring(0, 1).uppercase(Locale.ROOT) + addressName1.substring(1)
                    else addressName1

                    // All five location parts, nulls included, go to AddressSubmitListener once an
                    // ID token is ready. When offline, the header text still changes but nothing
                    // is submitted.
                    val subLocality = it.subLocality
                    val talukaName = it.talukaName
                    val cityName = it.cityName
                    val stateName = it.stateName
                    val country = it.country

                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = connectivityManager.activeNetwork
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        capabilities != null && (capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET
                        ))
                    } else {
                        @Suppress("DEPRECATION") val activeNetworkInfo =
                            connectivityManager.activeNetworkInfo
                        activeNetworkInfo != null && activeNetworkInfo.isConnected
                    }

                    if (isConnected) {
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(
                                AddressSubmitListener(
                                    subLocality, talukaName, cityName, stateName, country, this
                                )
                            )
                    }
                }
            }


            // Only 2 to 5 images are accepted on this path. A result without clipData counts as
            // zero images and gets the minimum message.
            requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK -> {
                val images = data?.clipData?.itemCount ?: 0
                when {
                    images < 2 -> {
                        Toast.makeText(context, "Please select minimum 2 images", Toast.LENGTH_LONG).show()
                    }

                    images > 5 -> {
                        Toast.makeText(context, "Please select maximum 5 images", Toast.LENGTH_LONG).show()
                    }

                    else -> {
                        // Uris are taken in clipData order, and the collage type saved by
                        // pickImages is reused here.
                        val uris = ArrayList<Uri>()
                        for (i in 0 until images) {
                            uris.add(data!!.clipData!!.getItemAt(i).uri)
                        }
                        processCollageImages(uris, pendingCollageType)
                    }
                }
            }


        }
    }

    /**
     * Re-reads the brand from preferences on each call and refreshes the header before wiring the
     * clicks. The primary header's dropdown arrow is hidden, while the second header's arrow and
     * business name share the dropdown listener.
     */
    fun bindProfileClicks() {
        brandDetails = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )
        bindBrandHeader(brandDetails)
        requireView().findViewById<ImageView>(R.id.profileImageView).setOnClickListener(NewHomeProfileClickListener(this))
        requireView().findViewById<ImageView>(R.id.profileImageView1).setOnClickListener(NewHomeProfileImageClickListener(this))
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName).setOnClickListener(NewHomeBusinessNameProfileClickListener(this))
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName1).setOnClickListener(NewHomeBusinessDropDownClickListener(this))
        requireView().findViewById<ImageView>(R.id.imgBusinessDropDown).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgBusinessDropDown1).setOnClickListener(NewHomeBusinessDropDownClickListener(this))
    }


    /**
     * Finishes the host activity right after starting the new-account flow, so Back does not
     * return to this dashboard.
     */
    override fun onAddAccount() {
        val intent = Intent(activity, SubIndustryForNewAccountActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Parses UserData afresh on each call and leaves the brandDetails field untouched.
     */
    fun loadBrandDetails(): UploadBrandDetailsModel? {
        val json = getStringValue("UserData")
        return Gson().fromJson(json, UploadBrandDetailsModel::class.java)
    }

    /**
     * Refreshable hook. It reloads birthday templates through observeHomeData.
     */
    override fun refresh() {
        observeHomeData()
    }


    /**
     * Passing false lets Firebase return its cached ID token unless it has expired. Without a
     * signed-in user, nothing is requested.
     */
    fun refreshAuthToken() {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(NewHomeTokenListener(this))
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission. A
     * null number becomes "tel:null".
     */
    fun dialPhone(number: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }


    /**
     * For categoryId "8", the industry sub-category id and the industry cartoon flag are used, and
     * poster_only_subcategory is true. Any other id uses the plain sub-category fields. A cartoon
     * flag of 1 picks CartoonSubcategoryListActivity.
     */
    fun openSubCategory(ad: Advertisement) {
        val intent = if (ad.categoryId == "8") {
            if (ad.industrySubCategoryCartoon == 1) {
                Intent(context, CartoonSubcategoryListActivity::class.java)
            } else {
                Intent(context, SubcategoryListActivity::class.java)
            }
        } else {
            if (ad.subCategoryCartoon == 1) {
                Intent(context, CartoonSubcategoryListActivity::class.java)
            } else {
                Intent(context, SubcategoryListActivity::class.java)
            }

        }
        intent.putExtra("category_name", ad.subCategoryName)
        intent.putExtra(
            "subcategory_id",
            if (ad.categoryId == "8") ad.industrySubCategoryId else ad.subCategoryId
        )
        intent.putExtra("poster_only_subcategory", ad.categoryId == "8")
        startActivity(intent)
    }


    /**
     * Only starts a token request; AdTokenCompleteListener carries the ad on from there. Without a
     * signed-in user, nothing happens.
     */
    fun handleWhatsappStickerCta(ad: Advertisement) {
        (FirebaseAuth.getInstance().currentUser)?.getIdToken(false)
            ?.addOnCompleteListener(AdTokenCompleteListener(ad, this))
    }

    /**
     * Matches the ad's videoLayoutCategoryId against the loaded categories by id string. If
     * categories are not loaded or none match, nothing opens. lottieCategoryViewModel must already
     * be assigned by setupNetworkState.
     */
    fun openLottieCategory(ad: Advertisement) {
        val model = lottieCategoryViewModel.categories.value?.filter {
            it.id.toString() == ad.videoLayoutCategoryId
        }
        if (model != null && model.isNotEmpty()) {
            val intent = Intent(context, LottieCategoryVideoActivity::class.java)
            intent.putExtra("lottie_category", model.first() as Parcelable)
            startActivity(intent)
        }

    }

    /**
     * Fills both header copies and wires the address clicks. The address shows the sub-industry
     * name when a taluka or district is known (empty if that name is null), otherwise the
     * your_city string. The business name falls back to "Business Name" when it is null or empty.
     */
    fun bindBrandHeader(brand: UploadBrandDetailsModel?) {

        requireView().findViewById<TextView>(R.id.addressTextView).setOnClickListener(ChangeIndustryClickListener(brand, this))
        requireView().findViewById<TextView>(R.id.addressTextView1).setOnClickListener(ChangeIndustryClickListener2(brand, this))
        requireView().findViewById<TextView>(R.id.addressTextView).text =
            if (brand?.talukaName != null || brand?.districtName != null) (brand?.subIndustryName
                ?: "") else resources.getString(R.string.your_city)
        requireView().findViewById<TextView>(R.id.addressTextView1).text =
            if (brand?.talukaName != null || brand?.districtName != null) (brand?.subIndustryName
                ?: "") else resources.getString(R.string.your_city)
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName).text = if (brand?.name == null || brand.name?.isEmpty() == true) "Business Name" else brand.name.toString()
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName1).text = if (brand?.name == null || brand.name?.isEmpty() == true) "Business Name" else brand.name.toString()
        // Business profiles show the logo; every other profile type, including a null brand, shows
        // the photo. Nothing is loaded when the needed image is null.
        if (brand?.profile_type == "Business") {
            if (brand.logo != null) {
                // The Glide signature comes from the stored stamp. When a stamp is stored, it is
                // first replaced by the current time and saved, so the key changes on each bind
                // and Glide loads the image again instead of reusing its cache.
                var lastUpdatedTimeStamp: String =
                    getStringValue("cache_business_logo")
                if (lastUpdatedTimeStamp.isNotEmpty()) {
                    lastUpdatedTimeStamp = System.currentTimeMillis().toString()
                    saveString("cache_business_logo", lastUpdatedTimeStamp)
                }
                app.glide.ImageLoader.with(this).load(brand.logo)
                    .placeholder(R.drawable.progress_amimation)
                    .signature(ObjectKey(lastUpdatedTimeStamp))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView))
                // The second header copy adds an error drawable. The primary load just above has
                // none on this branch.
                app.glide.ImageLoader.with(this).load(brand.logo)
                    .placeholder(R.drawable.progress_amimation)
                    .signature(ObjectKey(lastUpdatedTimeStamp))
                    .error(R.drawable.ic_default_profile)
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView1))
            }
        } else {
            if (brand?.photo != null) {
                // Same signature handling as the logo branch, but under its own preference key.
                var lastUpdatedTimeStamp: String =
                    getStringValue("cache_politician_photo")
                if (lastUpdatedTimeStamp.isNotEmpty()) {
                    lastUpdatedTimeStamp = System.currentTimeMillis().toString()
                    saveString("cache_politician_photo", lastUpdatedTimeStamp)
                }
                app.glide.ImageLoader.with(this).load(brand.photo)
                    .placeholder(R.drawable.progress_amimation)
                    .error(R.drawable.ic_default_profile)
                    .signature(ObjectKey(lastUpdatedTimeStamp))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView))

                app.glide.ImageLoader.with(this).load(brand.photo)
                    .placeholder(R.drawable.progress_amimation)
                    .error(R.drawable.ic_default_profile)
                    .signature(ObjectKey(lastUpdatedTimeStamp))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView1))


            }
        }

    }


    /**
     * Shows the loader, loads the template by id and hides the loader in every outcome while a
     * context remains. onLoaded runs only for a non-null payload, after
     * convertRowTextImageMetaData. Exceptions inside are printed and dropped.
     */
    fun fetchTemplate(templateId: String, onLoaded: (GetTemplatesModel) -> Unit) {
        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
        SortTemplateRepo.getTemplateById(
            templateId,
            object : ApiCallback<SuperResponse<GetTemplatesModel>>() {
                override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
                    if (context != null) {
                        try {
                            requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                                View.GONE
                            if (response != null) {
                                val template = response.response
                                if (template != null) {
                                    onLoaded(convertRowTextImageMetaData(template))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun showErrorMessage(errorMessage: String) {
                    if (context != null) {
                        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                            View.GONE
                    }
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    if (context != null) {
                        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                            View.GONE
                    }
                }
            })
    }

    /**
     * Uses only the template's id. Slide-show templates are stored with setTemplate before the
     * image pick: API 33+ uses imagePickerLauncher, and older versions use TedImagePicker with 2
     * to 10 images. Any other template type opens DownloadTemplateImageActivity with the full
     * template.
     */
    override fun onTemplateClick(
        sortTemplateModel: SortTemplateModel,
        list: ArrayList<SortTemplateModel>,
        currentItem: Int,
        totalSize: Int,
        currentPage: Int,
        isPaginating: Boolean,
        subCategory: GetSubCategoryModel
    ) {
        fetchTemplate(sortTemplateModel.id) { response ->
            if (response.templateType == "slide_show") {
                setTemplate(response)
                Toast.makeText(getContext(), "Select image for slide show", Toast.LENGTH_SHORT).show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    imagePickerLauncher.launch("image/*")
                } else {
                    val imagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(requireContext()))
                    imagePicker.min(2, "Minimum two images is required")
                    imagePicker.max(10, "Maximum 10 images are allowed")
                    imagePicker.showCameraTile(false)
                    imagePicker.startMultiImage(HomeUriListCallback(this))
                }
            } else {
                val intent = Intent(getContext(), DownloadTemplateImageActivity::class.java)
                intent.putExtra("from_home", true)
                intent.putExtra("user_id", getStringValue("UserId"))
                intent.putExtra("is_using_predefine_template", true)
                intent.putExtra("template", response)
                startActivity(intent)
            }
        }
    }

    /**
     * Writes the layout name into the clicked model before the Intent is built. current_page is
     * current + 1, e.g. 0 becomes 1.
     */
    override fun onLottieClick(
        lottieVideoModel: LottieVideoModel,
        i: Int,
        current: Int,
        total: Int,
        lottieVideosLayoutCategories: LottieVideosLayoutCategories,
        list: ArrayList<LottieVideoModel>
    ) {
        lottieVideoModel.videoCategoryName = lottieVideosLayoutCategories.layout_name
        val intent = Intent(context, ImageSliderViewActivity::class.java)
        intent.putExtra("lottie_list", list)
        intent.putExtra("from", "lottie")
        intent.putExtra("current_index", i)
        intent.putExtra("current_page", current + 1)
        intent.putExtra("totalPage", total)
        intent.putExtra("lottie_category", lottieVideosLayoutCategories)
        intent.putExtra("lottie_category_name", lottieVideoModel.videoCategoryName)
        startActivity(intent)

    }

    /**
     * Opens the cartoon viewer at the tapped index with the whole list, the category id, the total
     * page count and the current page. The title extra is left empty.
     */
    override fun onCartoonClick(
        template: CartoonListData, list: ArrayList<CartoonListData>, total: Int, current: Int, index: Int, category_id: String, page: Int, isPaginating: Boolean
    ) {
        val intent = Intent(context, CartoonDetailsActivity::class.java)
        intent.putExtra("category_title", "")
        intent.putExtra("cartoon_list", list)
        intent.putExtra("total_page", total)
        intent.putExtra("position", index)
        intent.putExtra("category_id", category_id)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /**
     * Hides the loader when the adapter reports a finished load. Failures from a missing view are
     * swallowed.
     */
    override fun onLoadComplete() {
        try {
            if (isAdded) {
                requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                    View.GONE
            }
        } catch (_: Exception) {

        }
    }


    /**
     * First records the tap through loadAdvertisement, then routes by cta and, if no cta matches,
     * by ctaValue. Every route returns except the pro_version and pro links. Their branches are
     * empty, so they fall through to openProPage at the end.
     */
    override fun onAdClick(advertisement: Advertisement) {
        ViewModelProvider(requireActivity()).get(AdvertisementViewModel::class.java)
            .loadAdvertisement(advertisement.id.toString())

        Log.e("cta handling ", "values onAdvertismentClicked " + advertisement.cta + " " + advertisement.ctaValue)

        when (advertisement.cta) {
            "Mobile" -> {
                dialPhone(advertisement.ctaValue)
                return
            }

            "whatsapp_sticker" -> {
                handleWhatsappStickerCta(advertisement)
                return
            }

            "lottie" -> {
                openLottieCategory(advertisement)
                return
            }

            "subcategory" -> {
                openSubCategory(advertisement)
                return
            }
        }
        // Links are matched as exact strings. Any other value goes to else and opens as a VIEW
        // intent, where a missing handler or a bad URI is printed and ignored.
        when (advertisement.ctaValue) {

            "https://adbanao.page.link/auto_create_ad" -> {
                val dashboardActivity = activity as DashboardActivity
                dashboardActivity.openAutoCreateAd()
                return
            }

            "https://adbanao.page.link/size_page" -> {
                val dashboardActivity = activity as DashboardActivity
                dashboardActivity.switchFragment(3)
                return
            }
            "https://adbanao.page.link/instagram_grid" -> {
                val intent = Intent(requireContext(), ElraTiaTemplateActivity::class.java)
                intent.putExtra("category_name", "Instagram Grid")
                intent.putExtra(
                    "subcategory_id",
                    RemoteConfigHelper.getInstagramGridId().toString()
                )
                intent.putExtra("poster_only_subcategory", false)
                startActivity(intent)
                return
            }
            "auto_birthday_anniversary" -> {
                val intent = Intent(requireContext(), BirthdaySettingActivity::class.java)
                startActivity(intent)
                return
            }
            "https://adbanao.page.link/learn" -> {
                val intent = Intent(requireContext(), LearnDetailsActivity::class.java)
                intent.putExtra("category_title", "Learn & Grow")
                startActivity(intent)
                return
            }
            "https://adbanao.page.link/freestatus" -> {
                val intent = Intent(requireContext(), StatusDetailsActivity::class.java)
                intent.putExtra("category_title", "Trending Status")
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/digi_card" -> {
                // Casts context, not activity, to DashboardActivity. Both refer to the same host
                // while the fragment is attached.
                val dashboardActivity = context as DashboardActivity
                dashboardActivity.switchFragment(4)
                return
            }

            "https://adbanao.page.link/custom_template" -> {
                val intent = Intent(requireContext(), PosterSizeActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/free_collage" -> {
                val intent = Intent(requireContext(), CollageActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/free_logo" -> {
                // The logo maker opens only when the stored brand has a non-empty name. Otherwise
                // a toast asks for the name.
                val brandDetailsModel = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                if (brandDetailsModel.name != null && brandDetailsModel.name?.isEmpty() == false) {
                    val intent = Intent(requireContext(), LogoMakerActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        requireContext(), "Please enter business name from the brand info",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }

            "https://adbanao.page.link/how_to_use" -> {
                val intent = Intent(requireContext(), HowToUseActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/free_slideshow" -> {
                val intent = Intent(requireContext(), SlideShowMainActivity::class.java)
                intent.putExtra("from", "image_slide_show")
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/change_industry" -> {
                val intent = Intent(requireContext(), ChangeIndustryActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/lottie_video" -> {
                val dashboardActivity = activity as DashboardActivity
                dashboardActivity.switchFragment(3, true)
                return
            }

            "https://adbanao.page.link/politician_list" -> {
                val intent = Intent(requireContext(), ListBrandsActivity::class.java)
                intent.putExtra("from", "politician")
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/refer_and_earn" -> {
                val intent = Intent(requireContext(), ReferAndEarnActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/rate_us" -> {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.adbanao")
                startActivity(Intent(Intent.ACTION_VIEW, uri))

                return
            }


            "https://adbanao.page.link/caption_template" -> {
                val intent =
                    Intent(requireContext(), MessageTemplateActivity::class.java)
                startActivity(intent)

                return
            }

            "https://adbanao.page.link/whatsapp_sticker" -> {
                val intent = Intent(requireContext(), WhatsappStickerListActivity::class.java)
                startActivity(intent)

                return
            }

            "https://adbanao.page.link/feed" -> {
                val intent = Intent(getContext(), FeedActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/remove_bg" -> {
                val intent = Intent(requireContext(), SubcategoryListActivity::class.java)
                intent.putExtra("from_carousel", true)
                intent.putExtra("category_name", "Product Ads")
                intent.putExtra("subcategory_id", RemoteConfigHelper.getBgRemoveTemplateCategory().toString())
                intent.putExtra("poster_only_subcategory", false)
                startActivity(intent)

                return
            }

            "https://adbanao.page.link/print_media" -> {
                val intent = Intent(requireContext(), ShopActivity::class.java)
                startActivity(intent)
                return
            }


            "https://adbanao.page.link/brand_mall" -> {
                val intent = Intent(requireContext(), ProductListActivity::class.java)
                startActivity(intent)
                return
            }

            "https://adbanao.page.link/insta_cutter" -> {
                startActivity(Intent(requireContext(), ElraTiaImagePickerActivity::class.java))
                return
            }

            "https://adbanao.page.link/pro_version" -> {
            }

            "https://adbanao.page.link/pro" -> {
            }

            "https://adbanao.page.link/dbc_free_trial" -> {
                // The free trial runs only when isSinglePageTrialUsed is not true, so null counts
                // as unused. Online, the loader is shown and the trial request goes to
                // NeevUserTokenListener with the ID token. Offline, a snackbar is shown instead.
                val neevData = Gson().fromJson(
                    getStringValue("NeevUserData"),
                    NeevUserData::class.java
                )
                if (neevData.isSinglePageTrialUsed != true) {
                    val fragmentActivity = activity ?: return

                    if (isNetworkAvailable(fragmentActivity)) {

                        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
                        val user = FirebaseAuth.getInstance().currentUser ?: return
                        user.getIdToken(false)
                            ?.addOnCompleteListener(
                                NeevUserTokenListener(
                                    this,
                                    "free_trial", "61c2efbb53be086972579106"
                                )
                            )
                    } else {
                        showSnackbar(
                            requireView().findViewById<ConstraintLayout>(R.id.rootView),
                            getString(R.string.no_internet_connection)
                        )
                    }
                } else {
                    Toast.makeText(
                        getContext(),
                        "You have already used trial",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            "https://adbanao.page.link/view_category_template" -> {
                val intent = Intent(requireContext(), SubcategoryListActivity::class.java)
                // Category name and id are read from DeepLinkHandler's static fields at the moment
                // of the tap.
                intent.putExtra("category_name", DeepLinkHandler.categoryName)
                intent.putExtra("subcategory_id", DeepLinkHandler.subcategoryId)
                startActivity(intent)
                return
            }
            "https://adbanao.page.link/exclusive_video" -> {
                val dashboardActivity = activity as DashboardActivity
                dashboardActivity.switchFragment(3, true)
                return
            }


            else -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(advertisement.ctaValue)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
        // Reached only by the two pro links above.
        DeepLinkHandler.openProPage(requireContext())
    }


    /**
     * Dispatches a template menu action. edit, copy and info fetch the full template first, while
     * delete needs only the id. Any other operation does nothing.
     */
    override fun onTemplateSelected(sortTempalateModel: SortTemplateModel, operation: String) {
        when (operation) {
            "edit" ->
                fetchTemplate(sortTempalateModel.id) { response ->
                    if (response.templateType == "slide_show") {
                        // Edit behaves like onTemplateClick, except that on older versions the
                        // picked images go to NewHomeUriListCallback.
                        setTemplate(response)
                        Toast.makeText(getContext(), "Select image for slide show", Toast.LENGTH_SHORT).show()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            imagePickerLauncher.launch("image/*")
                        } else {
                            val imagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(requireContext()))
                            imagePicker.min(2, "Minimum two images is required")
                            imagePicker.max(10, "Maximum 10 images are allowed")
                            imagePicker.showCameraTile(false)
                            imagePicker.startMultiImage(NewHomeUriListCallback(this))
                        }
                    } else {
                        val intent = Intent(getContext(), DownloadTemplateImageActivity::class.java)
                        intent.putExtra("from_home", true)
                        intent.putExtra("user_id", getStringValue("UserId"))
                        intent.putExtra("is_using_predefine_template", true)
                        intent.putExtra("template", response)
                        startActivity(intent)
                    }
                }


            "copy" -> {
                // The copy drops id and adminTemplateId and takes the current user id as
                // partnerCCId before its fields go out as extras. Slide shows also get
                // slide_show_create.
                fetchTemplate(sortTempalateModel.id) { response ->
                    response.id = null
                    response.adminTemplateId = null
                    response.partnerCCId = getStringValue("UserId")
                    val intent = Intent(getContext(), SubCategoryAdminActivity::class.java)
                    intent.putExtra("is_admin", true)
                    intent.putExtra("feature_image", response.featureImage)
                    intent.putExtra("is_status", response.showInStatus)
                    intent.putExtra("category_id", response.categoryId)
                    intent.putExtra("aspect_ratio", response.aspect_ratio)
                    intent.putExtra("industry", response.industry)
                    intent.putExtra("sub_category_id", response.sub_category_id)
                    intent.putExtra("language", response.language)
                    intent.putExtra("template_name", response.templateName)
                    intent.putExtra("caption", response.caption)
                    intent.putExtra("event_id", response.eventId)
                    if (response.templateType == "slide_show") {
                        intent.putExtra("slide_show_create", true)
                    }
                    // A null sub-industry list is sent as an empty list, never as null.
                    val industryTypes: ArrayList<String> = ArrayList()
                    val list = response.subIndustryIdList
                    if (list != null) {
                        industryTypes.addAll(list)
                    }
                    intent.putStringArrayListExtra("sub_industry_type", industryTypes)
                    intent.putExtra("template", response)
                    // Started through getContext(), so nothing starts if the fragment is detached
                    // by the time the template arrives.
                    getContext()?.startActivity(intent)
                }
            }

            "info" -> {
                // Shows the fetched template in TemplateInfoDialog, passed through the dialog's
                // arguments.
                fetchTemplate(sortTempalateModel.id) { response ->
                    val dialog = TemplateInfoDialog()
                    val bundle =
                        Bundle()
                    bundle.putParcelable("template", response)
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, "AdminTemplateInfoViewDialog")
                }
            }

            "delete" -> {
                // Asks before deleting. Yes hands the model and id to TemplateDeleteClickListener,
                // and No uses a shared listener instance.
                val templateId = sortTempalateModel.id
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Delete Image")
                    .setMessage("Do you want to delete this image?")
                    .setPositiveButton(
                        "Yes",
                        TemplateDeleteClickListener(
                            this,
                            sortTempalateModel,
                            templateId
                        )
                    )
                    .setNegativeButton("No", EmptyDialogClickListener.instance)
                    .setIcon(R.drawable.ic_delete_icon).show()
            }
        }
    }


    /**
     * Holds the request codes and the static helpers, which take the fragment as an explicit
     * argument.
     */
    companion object {

        /**
         * onActivityResult tells results apart only by these codes, so each must stay distinct
         * from the others.
         */
        const val REQUEST_AUTH: Int = 234

        const val REQUEST_SEARCH: Int = 239

        const val REQUEST_STORY: Int = 241

        const val REQUEST_NOOP: Int = 235

        const val REQUEST_CITY: Int = 128

        /**
         * Used only on API 33+, where pickImages goes through the system chooser.
         */
        const val REQUEST_PICK_IMAGE = 342

        // Customer lists too large for an Intent extra are handed over here
        lateinit var storyCustomerList: ArrayList<BirthdayCustomer>


        /**
         * Rebuilds three lists from one response: the subcategory strip (local mutableList bound
         * to rvSubCategory), industryCategories with featuredItems, and templateCategories. Both
         * category fields are cleared first, but nothing is rebuilt when categoryList is null or
         * empty. City filtering applies only to users who are neither content creator nor master
         * admin and whose partner_content_creator value is empty.
         */
        @JvmStatic
        fun populateCategories(fragment: NewHomeFragment, categoryContainer: HomeCalendarModel) {
            fragment.industryCategories.clear()
            fragment.templateCategories.clear()
            val categories = categoryContainer.categoryList
            if (categories != null && categories.isNotEmpty()) {
                val recyclerView = fragment.requireView()
                    .findViewById<RecyclerView>(R.id.rvSubCategory)
                recyclerView.visibility = View.VISIBLE
                val mutableList: ArrayList<GetSubCategoryModel> =
                    ArrayList()
                // details is parsed from preferences here, while the second pass reads
                // fragment.brandDetails. Both come from the same UserData JSON.
                val details = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                categoryContainer.categoryList?.let {
                    if (!AppController.getInstance().appContext
                            .getSharedPreferences(
                                AppController.getInstance().appContext.getString(R.string.app_name),
                                Context.MODE_PRIVATE
                            )
                            .getBoolean("is_content_creator", false)
                        && getStringValue("partner_content_creator") == ""
                        && !AppController.getInstance().appContext
                            .getSharedPreferences(
                                AppController.getInstance().appContext.getString(R.string.app_name),
                                Context.MODE_PRIVATE
                            )
                            .getBoolean("is_master_admin", false)
                    ) {
                        val cityFiltered: ArrayList<GetSubCategoryModel> =
                            ArrayList()
                        for (i in it) {
                            // Null and "Central" subdivisions are kept, and so is everything when
                            // the user has no district. Otherwise "District" items need a matching
                            // district and "State" items a matching state, ignoring case, and any
                            // other subdivision is dropped. With user district "Pune", District
                            // "pune" is kept and District "Nagpur" is dropped.
                            val shouldInclude =
                                if (i.subDivision != "Central" && i.subDivision != null && details?.districtName != null) {
                                    when {
                                        i.subDivision == "District" &&
                                                i.districtName != null &&
                                                i.districtName!!.equals(details.districtName, ignoreCase = true) ->
                                            true

                                        i.subDivision == "State" &&
                                                i.stateName != null &&
                                                i.stateName!!.equals(details.stateName, ignoreCase = true) ->
                                            true

                                        else -> false
                                    }
                                } else true
                            if (shouldInclude) {
                                cityFiltered.add(i)
                            }
                        }
                        mutableList.addAll(cityFiltered)
                    } else {
                        mutableList.addAll(it)
                    }
                }
                // A second pass over the same list builds industryCategories and featuredItems.
                categoryContainer.categoryList?.let { categories ->
                    fragment.featuredItems.clear()
                    val cartoonList: ArrayList<GetSubCategoryModel> =
                        ArrayList()
                    val legacyList: ArrayList<GetSubCategoryModel> =
                        ArrayList()
                    val collageList: ArrayList<GetSubCategoryModel> =
                        ArrayList()
                    val displayList: ArrayList<GetSubCategoryModel> =
                        ArrayList()

                    if (!categories.isEmpty()) {
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvPosterCategory).visibility =
                            View.VISIBLE

                        // disableIndustryIds is a comma list compared exactly with the user's
                        // subIndustryId, and spaces are not trimmed. "3,7" with id "7" drops the
                        // category. A null id matches nothing, so nothing is dropped.
                        for (cat in categories) {
                            val exclusions = cat.disableIndustryIds
                            if (exclusions != null) {
                                val ids = exclusions.split(",")
                                if (!ids.contains(fragment.brandDetails?.subIndustryId)) {
                                    displayList.add(cat)
                                }
                            } else {
                                displayList.add(cat)
                            }
                        }

                        val cityFilteredList: ArrayList<GetSubCategoryModel> =
                            ArrayList()
                        if (!AppController.getInstance().appContext
                                .getSharedPreferences(
                                    AppController.getInstance().appContext.getString(R.string.app_name),
                                    Context.MODE_PRIVATE
                                )
                                .getBoolean("is_content_creator", false)
                            && getStringValue("partner_content_creator") == ""
                            && !AppController.getInstance().appContext
                                .getSharedPreferences(
                                    AppController.getInstance().appContext.getString(R.string.app_name),
                                    Context.MODE_PRIVATE
                                )
                                .getBoolean("is_master_admin", false)
                        ) {
                            val tempList: ArrayList<GetSubCategoryModel> =
                                ArrayList()
                            for (item in displayList) {
                                val shouldInclude =
                                    if (item.subDivision != "Central" && item.subDivision != null) {
                                        if (fragment.brandDetails?.districtName != null) {
                                            when {
                                                item.subDivision == "District" &&
                                                        item.districtName != null &&
                                                        item.districtName!!.equals(fragment.brandDetails?.districtName, ignoreCase = true) ->
                                                    true

                                                item.subDivision == "State" &&
                                                        item.stateName != null &&
                                                        item.stateName!!.equals(fragment.brandDetails?.stateName, ignoreCase = true) ->
                                                    true

                                                else -> false
                                            }
                                        } else true
                                    } else true

                                if (shouldInclude) {
                                    tempList.add(item)
                                }
                            }
                            cityFilteredList.addAll(tempList)
                        } else {
                            cityFilteredList.addAll(displayList)
                        }

                        // Featured order is fixed: "18" items, then "23", then "17", each group
                        // kept in list order.
                        for (item in cityFilteredList) {
                            if (item.category_id == "17") {
                                cartoonList.add(item)
                            }
                        }

                        for (item in cityFilteredList) {
                            if (item.category_id == "23") {
                                collageList.add(item)
                            }
                        }
                        for (item in cityFilteredList) {
                            if (item.category_id == "18") {
                                legacyList.add(item)
                            }
                        }

                        fragment.featuredItems.addAll(legacyList)
                        fragment.featuredItems.addAll(collageList)
                        fragment.featuredItems.addAll(cartoonList)


                        // Sorting happens before the move below, so the single matching category
                        // ends up first whatever the comparator says.
                        cityFilteredList.sortWith(SubCategoryComparator)

                        // The user's own taluka or district category is shown first
                        if (fragment.brandDetails?.talukaName != null && fragment.brandDetails?.districtName != null) {
                            // Only the first category whose name equals the taluka or the
                            // district, ignoring case, moves to index 0. Both values must be set.
                            val match = cityFilteredList.firstOrNull {
                                it.sub_category_name.lowercase() == fragment.brandDetails?.talukaName?.lowercase() ||
                                        it.sub_category_name.lowercase() == fragment.brandDetails?.districtName?.lowercase()
                            }
                            if (match != null) {
                                cityFilteredList.remove(match)
                                cityFilteredList.add(0, match)
                            }
                        }

                        fragment.industryCategories.addAll(cityFilteredList)
                    }
                }
                // Template categories get only the sub-industry exclusion, with no city filter,
                // and the same move to the front.
                categoryContainer.allTemplateCategoryList?.let {
                    for (i in it) {
                        if (i.disableIndustryIds != null) {
                            val allId = i.disableIndustryIds!!.split(",")
                            if (!allId.contains(details?.subIndustryId)) {
                                fragment.templateCategories.add(i)
                            }
                        } else fragment.templateCategories.add(i)
                    }
                    if (details?.talukaName != null && details.districtName != null) {
                        val match = fragment.templateCategories.find {
                            it.sub_category_name.lowercase() == details.talukaName?.lowercase() || it.sub_category_name.lowercase() == details.districtName?.lowercase()
                        }
                        if (match != null) {
                            fragment.templateCategories.remove(match)
                            fragment.templateCategories.add(0, match)
                        }
                    }
                }

                // Each call binds the strip horizontally to a new adapter over mutableList.
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.rvSubCategory).layoutManager =
                    LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                fragment.categoryAdapter = SubCategoryAdapter3(mutableList, SubcategorySelectAction(fragment))
                fragment.requireView()
                    .findViewById<RecyclerView>(R.id.rvSubCategory).adapter =
                    fragment.categoryAdapter
            }
        }

        /**
         * When online with a signed-in user, the three request values go with the ID token to
         * CalendarTokenListener. When offline, nothing is requested; only the keyboard is hidden
         * from the focused view, if there is one.
         */
        @JvmStatic
        fun fetchTokenWhenOnline(
            fragment: NewHomeFragment, requestType: String, requestId: String,
            requestValue: String,
        ) {
            val connectivityManager =
                fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                isConnected = capabilities != null && (capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION") val activeNetworkInfo = connectivityManager.activeNetworkInfo
                isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
            if (isConnected) {
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser != null) {
                    val tokenTask = currentUser.getIdToken(false)
                    if (tokenTask != null) {
                        tokenTask.addOnCompleteListener(
                            CalendarTokenListener(
                                requestType, requestId, requestValue, fragment
                            )
                        )
                    }
                }
            } else {
                val fragmentActivity: Activity = fragment.requireActivity()
                val inputMethodManager = fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus: View? = fragmentActivity.currentFocus
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        /**
         * Checks run in order. A missing brand or empty name asks for brand details, a Business
         * without a logo or a Politician without a photo gets its own message, and only then does
         * StoryViewActivity open. Its result returns as REQUEST_STORY and is handled like a search
         * result.
         */
        @JvmStatic
        fun openStoryView(
            fragment: NewHomeFragment, model: List<GetSubCategoryModel>, index: Int,
            customerData: ArrayList<BirthdayCustomer>,
        ) {
            val brandDetails = fragment.loadBrandDetails()
            if (brandDetails?.name.isNullOrEmpty()) {
                fragment.showAddBrandDialog(
                    "Seems like your Business Name, Logo & Contact details are blank." +
                        "\nPlease add them")
            } else if (brandDetails?.logo.isNullOrEmpty() && brandDetails?.profile_type == "Business") {
                fragment.showAddBrandDialog("Seems like your Business Logo  is blank.\nPlease add them")
            } else if (brandDetails?.photo.isNullOrEmpty() && brandDetails?.profile_type == "Politician") {
                fragment.showAddBrandDialog("Seems like your Photo is blank.\nPlease add them")
            } else {
                val storyIntent = Intent(fragment.getContext(), StoryViewActivity::class.java)
                // The threshold is on customerData.size. Above 200, customerData travels through
                // storyCustomerList instead of the Intent extra.
                if (customerData.size > 200) {
                    storyCustomerList = customerData
                } else {
                    storyIntent.putExtra("customer_list", customerData)
                }

                // model is copied into an ArrayList for the extra.
                storyIntent.putExtra("category_list", ArrayList(model))
                storyIntent.putExtra("position", index)
                fragment.startActivityForResult(storyIntent, REQUEST_STORY)
            }
        }
    }


    /**
     * Shows the home loader and passes the category, with the ID token, to
     * WhatsappCategoryListener. Exceptions from a missing view are swallowed.
     */
    override fun onWhatsappCategoryClick(whatsappCategory: WhatsappCategoryList) {
        context ?: return
        try {
            requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.VISIBLE
            (FirebaseAuth.getInstance().currentUser)?.getIdToken(false)
                ?.addOnCompleteListener(WhatsappCategoryListener(this, whatsappCategory))
        } catch (_: Exception) {

        }
    }


    var templateAdapter: BirthdayAdapter? = null


    var sectionAdapter: CalendarAdapter? = null


    var homeSubCategoryAdapter: HomeSubCategoryAdapter? = null


    lateinit var lottieCategoryViewModel: LottieVideosViewModel

    var horizontalLayoutManager: LinearLayoutManager? = null


    /**
     * Collage type saved by pickImages on API 33+, read when REQUEST_PICK_IMAGE returns.
     */
    var pendingCollageType = ""
    var isFirstLoad = false
    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment reaches CREATED. It serves slide-show picks on API 33+.
     */
    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            NewHomeImageSelectionCallback(this)
        )


    /**
     * Shows the home loader, hides the no-data view and, once an ID token is ready, fetches the
     * feed through RefreshDataTokenListener. When offline, it shows a snackbar and hides the home
     * loader again.
     */
    fun loadRefreshData() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility = View.GONE
        if (isNetworkAvailable(requireContext())) {
            requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(RefreshDataTokenListener(this))
        } else if (isAdded) {
            showSnackbar(
                requireView().findViewById<ConstraintLayout>(R.id.rootView),
                getString(R.string.no_internet_error)
            )
            requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        }
    }


    /**
     * On API 33+, it uses the system picker with multiple selection and saves collageType for
     * onActivityResult, which accepts 2 to 5 images. Older versions use TedImagePicker with 2 to
     * 10 images and pass collageType straight to processCollageImages.
     */
    fun pickImages(collageType: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pendingCollageType = collageType
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            }
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_IMAGE)
            return
        }
        val imagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(requireContext()))
        imagePicker.min(2, "Minimum two images is required")
        imagePicker.max(10, "Maximum 10 images are allowed")
        imagePicker.showCameraTile(false)
        imagePicker.startMultiImage { uriList ->
            processCollageImages(uriList, collageType)
        }
    }

    /**
     * Decoding and saving run on Dispatchers.Default. Dialog and result handling go back to the UI
     * thread. If activity is null at either point, that step is skipped. The context is taken on
     * the UI thread first, so the fragment may be detached before every image is saved.
     * An image that cannot be decoded is skipped, and the others go on.
     */
    fun processCollageImages(images: List<Uri>, collageType: String) {
        // requireContext runs before the coroutine starts, so a detached fragment fails here at
        // once rather than partway through the work.
        val context = requireContext()
        CoroutineScope(Dispatchers.Default).launch {
            // The dialog object is created on the worker thread, but it is shown and later handled
            // only through runnables posted to the UI thread.
            val dialog = ProgressDialog2()
            activity?.runOnUiThread(ShowProgressDialogRunnable(dialog, this@NewHomeFragment))
            val setUri: ArrayList<String> = ArrayList()
            images.forEachIndexed { index, uri ->
                val bitmap = FileDownloader.getBitmapFromUri(context, uri) ?: return@forEachIndexed
                // The file name is the bitmap hash, the current millis, '_', the index and .png,
                // e.g. index 2 ends in _2.png.
                val fileName = StringBuilder()
                    .append(bitmap.hashCode())
                    .append(System.currentTimeMillis())
                    .append('_')
                    .append(index)
                    .append(".png")
                    .toString()
                val cachePath = context.cacheDir!!.path
                // setUri holds file paths, not content URIs, in input order with skipped images
                // left out.
                val appDir = ImageUtil.saveBitmap(bitmap, fileName, cachePath)
                setUri.add(appDir.path)
            }
            activity?.runOnUiThread(
                CollageOrEditRunnable(dialog, this@NewHomeFragment, setUri, collageType)
            )
        }
    }

    /**
     * Logs the CTA title, then compares it with localized string resources in order. The first
     * equal branch wins, and an unknown title does nothing, so titles must match the current
     * locale's strings.
     */
    override fun onCtaClick(homeCtaModel: HomeCtaLottieModel) {
        val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
        firebaseAnalytics?.logEvent("onHomeCTAClicked", Bundle().apply {
            putString("cta_name", homeCtaModel.title)
        })

        when (homeCtaModel.title) {
            getContext()?.getString(R.string.digital_business_card) -> {
                val dashboardActivity = context as DashboardActivity
                dashboardActivity.switchFragment(4)
            }

            getContext()?.getString(R.string.whatsapp_sticker) -> {
                val intent = Intent(requireContext(), WhatsappStickerListActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.auto_product_ad) -> {
                val intent = Intent(requireContext(), ProductInfoEnterActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.message_template) -> {
                val intent = Intent(requireContext(), MessageTemplateActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.products) -> {
                val intent = Intent(requireContext(), ProductListActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.remove_background_full) -> {
                val intent = Intent(requireContext(), BackgroundRemovalActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.free_status) -> {
                val intent = Intent(requireContext(), StatusDetailsActivity::class.java)
                intent.putExtra("category_title", "Trending Status")
                startActivity(intent)
            }

            getContext()?.getString(R.string.feed) -> {
                val intent = Intent(getContext(), FeedActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.birthday_amp_anniversary) -> {
                val intent = Intent(requireContext(), BirthdaySettingActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.create_template) -> {
                val intent = Intent(requireContext(), PosterSizeActivity::class.java)
                startActivity(intent)
            }

            // Collage and freestyle collage both go through pickImages and differ only in the
            // collage type passed on.
            getContext()?.getString(R.string.collage) -> pickImages("collage")

            getContext()?.getString(R.string.flashy_collage) -> {
                val intent = Intent(requireContext(), CollageFrameTemplatesActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.freestyle_collage) -> pickImages("freeStyle")

            getContext()?.getString(R.string.insta_grid_cutter) -> {
                val intent = Intent(requireContext(), ElraTiaImagePickerActivity::class.java)
                startActivity(intent)
            }

            getContext()?.getString(R.string.image_to_video) -> {
                val intent = Intent(requireContext(), SlideShowMainActivity::class.java)
                intent.putExtra("from", "image_slide_show")
                startActivity(intent)
            }

            getContext()?.getString(R.string.image_to_video) -> {
                val intent = Intent(requireContext(), SlideShowMainActivity::class.java)
                intent.putExtra("from", "image_slide_show")
                startActivity(intent)
            }

            // Same business-name check as the free_logo ad link.
            getContext()?.getString(R.string.logo_design) -> {
                val brandDetailsModel = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                if (brandDetailsModel.name != null && brandDetailsModel.name?.isEmpty() == false) {
                    val intent = Intent(requireContext(), LogoMakerActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        requireContext(), "Please enter business name from the brand info",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Caches the animation as splash_<url hash>.json in the cache dir. A cached file is used only
     * when it parses as a JSON object. Otherwise the URL is downloaded under the same name, and
     * LottieFileLoader or DeleteCacheFileRunnable finishes the work on the UI thread.
     */
    fun loadSplashAnimation(url: String, animationView: LottieAnimationView) {
        val localFileName = "splash_" + url.hashCode() + ".json"
        val cacheDir = requireContext().cacheDir
        val localFile = File(cacheDir.path, localFileName)
        if (localFile.exists()) {
            val json = localFile.readText()
            // Parsing into JSONObject only checks validity; the parsed object is discarded.
            val isValid = try {
                JSONObject(json)
                true
            } catch (e: Exception) {
                false
            }
            if (isValid) {
                try {
                    val inputStream = FileInputStream(localFile)
                    // The url hash string serves as Lottie's cache key, matching the file name.
                    animationView.setAnimation(inputStream, url.hashCode().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }


        // Same name as localFile above, built from the same url hash.
        val filename = "splash_" + url.hashCode() + ".json"

        FileDownloader.downloadFile(url, requireContext().cacheDir.path, filename, object : FileDownloadListener {
            override fun onDownloaded(file: File) {
                // With no activity, for example once the fragment is detached, the downloaded file
                // is not applied.
                activity?.runOnUiThread(
                    LottieFileLoader(file, this@NewHomeFragment, animationView, url)
                )
            }

            override fun onError(e: IOException) {
                // On failure, the file name is handed to DeleteCacheFileRunnable on the UI thread,
                // and again only while an activity is present.
                activity?.runOnUiThread(DeleteCacheFileRunnable(this@NewHomeFragment, filename))
            }
        })

    }

}
