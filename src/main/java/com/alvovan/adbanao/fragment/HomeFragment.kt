/*
 * Runs the home screen: it fills the header from brand details stored in preferences, wires the
 * click and scroll listeners, and starts data loads through Firebase ID-token listeners and
 * activity-scoped ViewModels. Event templates are cached per event id in sortTemplatesByEvent and
 * cartoonsByEvent. loadTemplatesForEvent either reuses that cache or fetches it, then
 * buildHomeItems merges featured items, cartoons, ads and a call-to-action marker into one list.
 * showPosters resets paging, and appendPosterPage copies 16-item pages of templateList into
 * displayItems, which posterAdapter renders. The category strip built by populateCategories drives
 * refreshHomeList. That either filters the cached templates or, for status categories, pages
 * server results into sortTemplates for a second list. handleLink turns ad and deep-link strings
 * into screen launches.
 */
package com.alvovan.adbanao.fragment

import com.alvovan.adbanao.model.GetTemplatesModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

import com.alvovan.adbanao.R
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.activities.BrandInfoActivity
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.activities.CitySearchActivity
import com.alvovan.adbanao.activities.CollageActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.FeedActivity
import com.alvovan.adbanao.activities.HowToUseActivity
import com.alvovan.adbanao.activities.ElraTiaTemplateActivity
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.activities.LogoMakerActivity
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.alvovan.adbanao.activities.ProductListActivity
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.activities.SlideShowMainActivity
import com.alvovan.adbanao.activities.StoryViewActivity
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.learn.LearnDetailsActivity
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.CityInfo
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.model.CardPurchasedDialogViewModel
import com.alvovan.adbanao.neev.model.NeevUserData
import com.alvovan.adbanao.shop.ShopActivity
import com.alvovan.adbanao.status.StatusDetailsActivity
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import app.api.tasks.AdvertisementViewModel
import app.api.tasks.BirthdayTemplateViewModel
import app.api.tasks.LottieVideosViewModel
import app.api.tasks.SubCategoryViewModel
import app.billing.CalendarEventListener
import app.billing.SortTemplateRepo
import app.birthday.Refreshable
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.ui.AdListObserver
import app.ui.AdvertisementTokenListener
import app.ui.BirthdayListObserver
import app.ui.HomeBrandInfoClickListener
import app.ui.BusinessDropDownClickListener
import app.ui.HomeChangeIndustryClickListener
import app.ui.DigitalCardObserver
import app.ui.HandAnimationListener
import app.ui.HomeActionHandler
import app.ui.HomeClickListener
import app.ui.HomeFragmentClickListener
import app.ui.HomeGridViewClickListener
import app.ui.HomeProfileClickListener
import app.ui.BusinessNameProfileClickListener
import app.ui.HomeRefreshClickListener
import app.ui.HomeRefreshClickListener2
import app.ui.HomeScrollListener
import app.ui.HomeTemplatesCallback
import app.ui.HomeTokenFetchListener
import app.ui.HomeTokenListener
import app.ui.HomeImageSelectionCallback
import app.ui.IndustryClickListener
import app.ui.LearnOpenClickListener
import app.ui.ListViewToggleClickListener
import app.ui.LocationClickListener
import app.ui.LocationUpdateTokenListener
import app.ui.NetworkAvailableCallback
import app.ui.ProfileImageClickListener
import app.ui.ScrollBottomListener
import app.ui.FixedToolbarSearchClickListener
import app.ui.SearchClickListener3
import app.ui.StatusListObserver
import app.ui.HomeSubCategoryClickHandler2
import app.ui.SubmitTokenListener
import app.ui.TemplateFavoriteListener
import app.ui.TemplateSlideShowFragment
import app.ui.TemplatesCallback2
import app.ui.UserIdCompleteListener
import app.ui.adapter.CalendarAdapter
import app.ui.adapter.HomeContentAdapter
import app.ui.adapter.SubCategoryAdapter3
import app.ui.dialog.CommonDialog
import app.ui.dialog.LanguagePreferenceDialog
import app.ui.dialog.MultiAccountDialog
import app.util.DeepLinkHandler
import app.util.getBooleanValue
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveBoolean
import app.util.saveString
import app.util.showSnackbar
import app.util2.AppUtils

/**
 * Besides being the home screen, the fragment acts as the account-dialog listener, the
 * card-purchase callback and a Refreshable whose refresh reloads birthday templates. Several
 * companion helpers take it as an explicit parameter rather than running as instance methods.
 */
class HomeFragment : TemplateSlideShowFragment(), MultiAccountDialog.AccountListener, ICardPurchase, Refreshable {
    /**
     * Backing list of templateAdapter for a status category. loadTemplatePage appends each page to
     * it, and refreshHomeList clears it whenever a status category is picked, so it never mixes
     * two categories' pages.
     */
    var sortTemplates: ArrayList<SortTemplateModel> = arrayListOf()
    /**
     * Activity-scoped ViewModel assigned in onViewCreated and shared with every
     * HomeContentAdapter. Touching it before the view is created throws, because it is lateinit.
     */
    lateinit var lottieCategoryViewModel: LottieVideosViewModel
    /**
     * Adapter of the main poster list over displayItems. showPosters replaces it each time, and
     * onResume and appendPosterPage only notify whichever instance is current.
     */
    var posterAdapter: HomeContentAdapter? = null
    var bannerAdapter: CalendarAdapter? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Fragment-scoped ViewModel whose showDialogEvent is observed by DigitalCardObserver.
     * onCardSelected raises that event.
     */
    lateinit var viewModel: CardPurchasedDialogViewModel

    /**
     * Picks a single-column LinearLayoutManager (true) or a two-column staggered grid (false)
     * wherever a list is laid out. It also picks which remote ad-spacing key buildHomeItems reads.
     */
    @JvmField var isListView = false
    /**
     * Last non-empty card url passed to onCardSelected, kept so it is available after the card
     * dialog is raised.
     */
    var pendingLink = ""
    /**
     * Currently loaded calendar event. refreshHomeList does nothing while it is null, and its id
     * keys the per-event caches. loadTemplatesForEvent passes it to CalendarEventListener.
     */
    var homeCalendarModel: HomeCalendarModel? = null
    /**
     * Cache of templates per event id. loadTemplatesForEvent skips the network when the key is
     * present, and the language dialog clears it so the next load refetches in the new language.
     */
    val sortTemplatesByEvent = hashMapOf<String?, List<SortTemplateModel>>()
    /**
     * Cartoons per event id, filled alongside the template cache. A missing key yields null, which
     * buildHomeItems treats as no cartoons.
     */
    val cartoonsByEvent = hashMapOf<String?, List<CartoonListData>>()
    /**
     * Event id that refreshHomeList's "All" branch and the language dialog use to look up or
     * reload templates.
     */
    var currentCategoryId: String? = null
    /**
     * Category chip currently picked. Null or id "-1" means "All". loadTemplatePage drops
     * responses whose category no longer matches this value.
     */
    var selectedSubCategory: GetSubCategoryModel? = null
    /**
     * Visible prefix of templateList. showPosters resets it to empty, and appendPosterPage grows
     * it one 16-item page at a time. posterAdapter renders this same list instance.
     */
    var displayItems: ArrayList<Any>? = null
    var isRefreshPending = false
    /**
     * Full merged list returned by buildHomeItems; appendPosterPage slices pages out of it.
     */
    var templateList: List<Any>? = null
    /**
     * Adapter of the status-category list over sortTemplates, recreated whenever a status category
     * is picked.
     */
    var templateAdapter: HomeContentAdapter? = null
    /**
     * Ads that buildHomeItems interleaves into the poster list. Null means no ads are inserted.
     */
    var advertisements: List<Advertisement>? = null
    /**
     * Adapter of the horizontal category strip. populateCategories creates it, and the language
     * dialog notifies it after preferences change.
     */
    var categoryAdapter: SubCategoryAdapter3? = null
    /**
     * One-based page index for appendPosterPage. Page n covers templateList items from (n-1)*16 up
     * to n*16. showPosters resets it to 1.
     */
    @JvmField var pageNumber: Int = 0
    /**
     * Brand details parsed in onViewCreated. openCitySearch reads the user id from it for
     * analytics.
     */
    var brandDetails: UploadBrandDetailsModel? = null



    /**
     * Rebinds every poster row each time the fragment resumes. It does nothing until showPosters
     * has created an adapter.
     */
    override fun onResume() {
        super.onResume()
        posterAdapter?.notifyDataSetChanged()
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created. GetMultipleContents takes a MIME type string
     * and hands the chosen Uris to HomeImageSelectionCallback.
     */
    val activityResultLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        HomeImageSelectionCallback(this)
    )

    companion object {
        @JvmField val selectedIndex = 0
        // Builds the horizontal category strip from an event's regular and trending categories. It
        // puts a synthetic "All" chip first and filters by the user's region unless the user has a
        // privileged flag.
        fun populateCategories(fragment: HomeFragment, calendarData: HomeCalendarModel) {
            val categories = calendarData.categoryList.orEmpty()
            // The strip is hidden only when both source lists are empty or null. If only one has
            // entries, the strip still shows, with "All" first.
            if (categories.isEmpty() && calendarData.allTemplateCategoryList.isNullOrEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(R.id.calenderCategoryRecyclerView)
                    .visibility = View.GONE
                return
            }

            fragment.requireView().findViewById<RecyclerView>(R.id.calenderCategoryRecyclerView)
                .visibility = View.VISIBLE
            val allCategories = mutableListOf<GetSubCategoryModel>()
            // The "All" chip carries id "-1", which refreshHomeList treats as "show every cached
            // template of the event" instead of filtering.
            allCategories.add(
                GetSubCategoryModel(
                    "-1", "-1", "All", null, null, false, null, 0,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null
                )
            )
            // Brand details are re-parsed here from the stored JSON and may be null. The filter
            // below treats a null district the same as having no district.
            val brandDetails = Gson().fromJson(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            )

            categories.let {
                // Content creators (a stored flag or a non-empty partner_content_creator value)
                // and master admins get every category unfiltered. All three values are read from
                // the app-named preferences file.
                if (AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    )
                        .getBoolean("is_content_creator", false) || getStringValue("partner_content_creator")
                        .isNotEmpty() ||
                    AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    )
                        .getBoolean("is_master_admin", false)
                ) {
                    allCategories.addAll(it)
                } else {
                    // A category is kept when it is Central, has no subDivision, the user has no
                    // district, or its district or state matches the user's, ignoring case.
                    // Example with user district "Pune" and state "Maharashtra": District "pune"
                    // is kept, State "MAHARASHTRA" is kept, District "Nashik" is dropped.
                    val filteredCategories = it.filter { category ->
                        category.subDivision == "Central" || category.subDivision==null || brandDetails?.districtName == null ||
                                (brandDetails.districtName !=null && category.subDivision == "District" && category.districtName != null && category.districtName.equals(
                                    brandDetails.districtName,
                                    true
                                )) ||  (category.subDivision == "State" && category.stateName != null && category.stateName.equals(
                            brandDetails.stateName,
                            true
                        ))

                    }
                    allCategories.addAll(filteredCategories)
                }
            }
            // Trending categories pass through the same privilege check and region filter. They
            // are appended after the regular ones.
            calendarData.allTemplateCategoryList?.let { trending ->
                if (AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    )
                        .getBoolean("is_content_creator", false) || getStringValue("partner_content_creator")
                        .isNotEmpty() ||
                    AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    )
                        .getBoolean("is_master_admin", false)
                ) {
                    // Marking trending entries with isStatus "true" makes refreshHomeList load
                    // them from the server page by page, instead of filtering the cached event
                    // templates. The flag is written onto the model objects of calendarData
                    // itself.
                    trending.forEach { it.isStatus = "true" }
                    allCategories.addAll(trending)
                } else {
                    val filteredTrending = trending.filter { category ->
                        category.subDivision == "Central" || category.subDivision==null || brandDetails?.districtName == null ||
                                (brandDetails.districtName !=null && category.subDivision == "District" && category.districtName != null && category.districtName.equals(
                                    brandDetails.districtName,
                                    true
                                )) ||  (category.subDivision == "State" && category.stateName != null && category.stateName.equals(
                            brandDetails.stateName,
                            true
                        ))

                    }
                    filteredTrending.forEach { it.isStatus = "true" }
                    allCategories.addAll(filteredTrending)
                }
            }

            fragment.requireView().findViewById<RecyclerView>(R.id.calenderCategoryRecyclerView)
                .apply {
                    // Horizontal, non-reversed list. The adapter is kept on the fragment so the
                    // language dialog can notify it later.
                    layoutManager =
                        LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                    fragment.categoryAdapter =
                        SubCategoryAdapter3(
                            allCategories,
                            HomeSubCategoryClickHandler2(fragment)
                        )
                    adapter = fragment.categoryAdapter
                }
        }

        // Maps a link string, from an ad's ctaValue or a deep link, to a screen. Branches that
        // cast the host to DashboardActivity assume the fragment sits in that activity and throw
        // otherwise. Any unmatched value, null included, goes to the generic view intent at the
        // end.
        fun handleLink(fragment: HomeFragment, link: String?) {
            when (link) {
                "https://app-links.example/rate_us" -> {
                    // Opens the app's store page with a view intent. No handler check is done
                    // here.
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.posterapp")
                        )
                    )
                }

                "https://app-links.example/pro_version", "https://app-links.example/pro" -> {
                    // Both pro link spellings lead to the same pro page.
                    DeepLinkHandler.openProPage(fragment.requireContext())
                }

                "https://app-links.example/feed" -> {
                    fragment.openFeed()
                }

                "https://app-links.example/remove_bg" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    SubcategoryListActivity::class.java
                ).apply {
                    // Opens the subcategory list for the background-remover category. The id comes
                    // from remote config and is converted to a string through a template.
                    putExtra("from_carousel", true)
                    putExtra("category_name", "Product Ads")
                    putExtra(
                        "subcategory_id",
                        "${RemoteConfigHelper.getBgRemoveTemplateCategory()}"
                    )
                    putExtra("poster_only_subcategory", false)
                })

                "https://app-links.example/view_category_template" -> {
                    fragment.startActivity(Intent(
                        fragment.requireContext(),
                        SubcategoryListActivity::class.java
                    ).apply {
                        // Reads whatever category name and id DeepLinkHandler currently holds, so
                        // those must be set before this link is handled.
                        putExtra("category_name", DeepLinkHandler.categoryName)
                        putExtra("subcategory_id", DeepLinkHandler.subcategoryId)
                    })
                }

                "https://app-links.example/caption_template" -> {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            MessageTemplateActivity::class.java
                        )
                    )
                }

                "https://app-links.example/auto_create_ad" -> {
                    (fragment.activity as DashboardActivity).openAutoCreateAd()
                }

                "https://app-links.example/custom_template" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        PosterSizeActivity::class.java
                    )
                )

                "https://app-links.example/size_page" -> (fragment.activity as DashboardActivity).switchFragment(
                    3
                )

                "https://app-links.example/exclusive_video" -> (fragment.activity as DashboardActivity).switchFragment(
                    3, true
                )

                "https://app-links.example/free_slideshow" -> {
                    fragment.startActivity(Intent(
                        fragment.requireContext(),
                        SlideShowMainActivity::class.java
                    ).apply {
                        // The "from" extra tells SlideShowMainActivity it was opened for an image
                        // slideshow.
                        putExtra("from", "image_slide_show")
                    })
                }

                "https://app-links.example/free_collage" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        CollageActivity::class.java
                    )
                )

                "https://app-links.example/insta_cutter" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        ElraTiaImagePickerActivity::class.java
                    )
                )

                "https://app-links.example/instagram_grid" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        ElraTiaTemplateActivity::class.java
                    ).apply {
                        putExtra("category_name", "Instagram Grid")
                        putExtra(
                            "subcategory_id",
                            "${RemoteConfigHelper.getInstagramGridId()}"
                        )
                        // Instagram-grid templates use a subcategory id from remote config and are
                        // not restricted to poster-only subcategories.
                        putExtra("poster_only_subcategory", false)
                    })

                "https://app-links.example/lottie_video" -> (fragment.activity as DashboardActivity).switchFragment(
                    3, true
                )

                "https://app-links.example/free_logo" -> {
                    // The logo maker opens only when the stored brand details have a non-empty
                    // name. Otherwise a long toast asks the user to fill it in.
                    val data = AppUtils.parseJsonValue(
                        getStringValue("UserData"), UploadBrandDetailsModel::class.java
                    ) as UploadBrandDetailsModel
                    if (data.name != null && data.name!!.length > 0) {
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                LogoMakerActivity::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Please enter business name from the brand info",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                "https://app-links.example/refer_and_earn" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        ReferAndEarnActivity::class.java
                    )
                )

                "auto_birthday_anniversary" -> fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        BirthdaySettingActivity::class.java
                    )
                )

                "https://app-links.example/digi_card" -> {
                    (fragment.context as DashboardActivity).switchFragment(4)
                }

                "https://app-links.example/dbc_free_trial" -> {
                    // Free-trial link. A null isSinglePageTrialUsed counts as not used, so the
                    // trial path runs for both false and null.
                    val neevUserData = AppUtils.parseJsonValue(
                        getStringValue("NeevUserData"), NeevUserData::class.java
                    ) as NeevUserData
                    if (neevUserData.isSinglePageTrialUsed != true) {
                        // A fragment already detached from its activity ignores the link silently.
                        val activity = fragment.activity ?: return
                        if (!isNetworkAvailable(activity)) {
                            val rootView = fragment.requireView().findViewById<RelativeLayout>(
                                R.id.rootView
                            )
                            val errorMessage =
                                fragment.getString(R.string.no_internet_connection)
                            rootView.showSnackbar(errorMessage)
                            return
                        }

                        // The loader is shown before the token request. When no user is signed in,
                        // it is hidden again and nothing is sent.
                        fragment.requireView()
                            .findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                            View.VISIBLE
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        if (currentUser == null) {
                            fragment.requireView()
                                .findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                                View.GONE
                            return
                        }

                        // The token result goes to UserIdCompleteListener with the "free_trial"
                        // action and a fixed id. That listener continues the flow.
                        currentUser.getIdToken(false)?.addOnCompleteListener(
                            UserIdCompleteListener(
                                fragment, "free_trial", "61c2efbb53be086972579106"
                            ))

                    } else {
                        Toast.makeText(
                            fragment.context,
                            "You have already used trial",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                "https://app-links.example/how_to_use" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    HowToUseActivity::class.java
                ))

                "https://app-links.example/print_media" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    ShopActivity::class.java
                ))

                "https://app-links.example/brand_mall" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    ProductListActivity::class.java
                ))

                "https://app-links.example/change_industry" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    ChangeIndustryActivity::class.java
                ))

                "https://app-links.example/politician_list" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    ListBrandsActivity::class.java
                ).apply {
                    putExtra("from", "politician")
                })

                "https://app-links.example/whatsapp_sticker" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    WhatsappStickerListActivity::class.java
                ))

                "https://app-links.example/freestatus" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    StatusDetailsActivity::class.java
                ).apply {
                    putExtra("category_title", "Trending Status")
                })

                "https://app-links.example/learn" -> fragment.startActivity(Intent(
                    fragment.requireContext(),
                    LearnDetailsActivity::class.java
                ).apply {
                    putExtra("category_title", "Learn & Grow")
                })

                else -> {
                    try {
                        // Fallback for any other string: a view intent on the parsed link. Any
                        // exception thrown here, including when no app can handle the intent, is
                        // printed and swallowed.
                        fragment.startActivity(Intent(Intent.ACTION_VIEW).apply { this.data = Uri.parse(link) })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

        }

        // Shows the posters for an event. A cached event is built and shown at once. Otherwise the
        // full-screen home loader is swapped for the small loader, and CalendarEventListener
        // fetches the event with a fresh token and reports to HomeTemplatesCallback. With no
        // signed-in user, no request is sent.
        fun loadTemplatesForEvent(fragment: HomeFragment, eventId: String) {
            if (fragment.sortTemplatesByEvent.containsKey(eventId)) {
                val posters = fragment.buildHomeItems(
                    fragment.sortTemplatesByEvent.getValue(eventId), fragment.cartoonsByEvent[eventId]
                )
                fragment.showPosters(posters)
            } else {
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
                    View.GONE
                fragment.requireView()
                    .findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
                val calendarModel = fragment.homeCalendarModel
                val callback = HomeTemplatesCallback(fragment, eventId)
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    CalendarEventListener(eventId, callback, calendarModel)
                )
            }
        }

        // isBookmarked is the state before the toggle, so false means the template is being added.
        // The analytics event and toast fire only on add. The server request and the local set
        // update run in both directions, and the local set is saved under "bookmark_list" without
        // waiting for the server.
        fun toggleBookmark(fragment: HomeFragment, isBookmarked: Boolean, templateId: String) {
            if (!isBookmarked)  {
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(
                    "bookmark_template",
                    Bundle()
                )
                Toast.makeText(fragment.requireContext(), R.string.template_added_to_bookmark, Toast.LENGTH_LONG)
                    .show()
            }
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                TemplateFavoriteListener(
                    templateId, isBookmarked
                )
            )
            if (isBookmarked) {
                // The shared set in DeepLinkHandler is changed immediately, so the UI sees the new
                // state even while the server request is still pending.
                DeepLinkHandler.items.remove(templateId)
            } else {
                DeepLinkHandler.items.add(templateId)
            }
            val bookmarks = DeepLinkHandler.items
            AppUtils.saveStringSet(
                bookmarks, AppUtils.editPrefs(
                    R.string.app_name,
                    AppUtils.checkList(bookmarks, "list"),
                    0
                ), "bookmark_list"
            )
        }

        // Shows the loader, then asks SortTemplateRepo for one template's details.
        // TemplatesCallback2 receives the result and forwards the parsed model to the given
        // callback.
        fun fetchTemplateDetails(
            fragment: HomeFragment,
            templateId: String,
            callback: Function1<GetTemplatesModel, Unit>,
        ) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                View.VISIBLE
            SortTemplateRepo
                .fetchTemplateDetails(templateId, TemplatesCallback2(fragment, callback))
        }

        // Opens the story viewer only when the brand profile is complete. The checks run in order:
        // business name, then logo for Business profiles, then photo for Politician profiles.
        // Example: a Business profile with a name but no logo gets the logo dialog. Missing stored
        // details count as a missing name.
        fun openStoryView(
            fragment: HomeFragment,
            categories: List<GetSubCategoryModel>,
            customerIndex: Int,
            customers: java.util.ArrayList<*>,
        ) {
            val brandDetails = fragment.loadUserDetails()
            if (brandDetails?.name.isNullOrEmpty()) {
                fragment.showBrandInfoDialog(
                    "Seems like your Business Name, Logo & Contact details are blank.\n" + "Please add them"
                )
            } else if (brandDetails?.logo.isNullOrEmpty() && brandDetails?.profile_type == "Business") {
                fragment.showBrandInfoDialog(
                    "Seems like your Business Logo  is blank.\nPlease add them"
                )
            } else {
                if (brandDetails?.photo.isNullOrEmpty() && brandDetails?.profile_type == "Politician") {
                    fragment.showBrandInfoDialog(
                        "Seems like your Photo is blank.\nPlease add them"
                    )
                    return
                }

                val intent = Intent(fragment.context, StoryViewActivity::class.java).apply {
                    // Copying into an ArrayList lets the list travel through the Serializable
                    // extra overload. The result comes back to onActivityResult under
                    // requestStoryView.
                    putExtra("category_list", ArrayList(categories))
                    putExtra("customer_list", customers)
                    putExtra("position", customerIndex)
                }
                fragment.startActivityForResult(intent, fragment.requestStoryView)
            }
        }

        fun extractYoutubeId(fragment: HomeFragment, url: String): String? {
            return try {
                if (url.startsWith("https://www.youtube.com")) {
                    val parts = url.split("=").toTypedArray()
                    parts[1]
                } else {
                    url.substring(17, url.length)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Request codes for startActivityForResult. They are all distinct so onActivityResult can tell
     * the results apart.
     */
    val requestAuth = 234
    @JvmField val requestCategoryPick = 239
    val requestStoryView = 241
    val requestSubIndustry = 235
    val requestCitySearch = 128

    /**
     * Acts only on RESULT_OK. An auth result refreshes the brand token when the brand module is
     * enabled. Category-pick and story-view results open the returned category. A city-search
     * result updates the header and sends the new location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestAuth && resultCode == Activity.RESULT_OK) {
            if (RemoteConfigHelper.isShowBrandModule()) {
                refreshAuthToken()
            }
        } else if (requestCode == requestSubIndustry && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == requestCategoryPick && resultCode == Activity.RESULT_OK || requestCode == requestStoryView && resultCode == Activity.RESULT_OK) {
            // Both the category picker and the story viewer return the chosen id under
            // "category_id". A missing id is ignored.
            val categoryId = data?.getStringExtra("category_id")
            if (categoryId != null) {
                (activity as DashboardActivity).openCategory(categoryId)
            }

        } else if (requestCode == requestCitySearch && resultCode == Activity.RESULT_OK) {
            // The city search returns a CityInfo parcel under "city_info". A missing parcel leaves
            // everything unchanged.
            val location = data?.getParcelableExtra<CityInfo>("city_info")

            if (location != null) {
                // Shows the first non-null of taluka, city and state name, with its first letter
                // capitalized. Example: taluka null and city "nagpur" gives "Nagpur". If all three
                // are null, the not-null assertion throws.
                requireView().findViewById<TextView>(R.id.addressTextView).text =
                    (location.talukaName
                            ?: location.cityName ?: location.stateName)!!.capitalize()

                requireView().findViewById<TextView>(R.id.addressTextView1).text =
                    (location.talukaName
                            ?: location.cityName ?: location.stateName)!!.capitalize()


                val subLocality = location.subLocality
                // cityName takes the taluka and areaname takes the city field, matching the
                // parameter order LocationUpdateTokenListener expects.
                val cityName = location.talukaName
                val areaname = location.cityName
                val stateName = location.stateName
                val countryName = location.country

                val context = requireContext()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 the check looks for a Wi-Fi, cellular or Ethernet transport on the
                // active network. Older versions fall back to the deprecated
                // NetworkInfo.isConnected.
                val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    networkInfo != null && networkInfo.isConnected
                }
                // Offline, the header still shows the new place, but no update is sent and no
                // message is shown.
                if (isConnected) {
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(
                            LocationUpdateTokenListener(
                                subLocality, cityName,
                                areaname, stateName,
                                countryName, this
                            )
                        )
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home_one, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets up the whole screen in order: header from stored brand details, click listeners,
     * remote-config visibility, the optional language prompt, then the data loads and the ad and
     * card observers. loadHomeData and the ad observer need the view and lottieCategoryViewModel
     * ready first.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Parsed once and kept in the brandDetails field. Later reads such as loadUserDetails
        // re-parse the preference themselves.
        val brandDetails = AppUtils.parseJsonValue(
            getStringValue("UserData"), UploadBrandDetailsModel::class.java
        ) as UploadBrandDetailsModel?
        this.brandDetails = brandDetails
        requireView().findViewById<TextView>(R.id.addressTextView)
            .setOnClickListener(IndustryClickListener(brandDetails, this))
        requireView().findViewById<TextView>(R.id.addressTextView1)
            .setOnClickListener(HomeChangeIndustryClickListener(brandDetails, this))
        // Both header copies show the your_city string when taluka and district are both null.
        // Otherwise they show subIndustryName, and an empty string when that is null.
        requireView().findViewById<TextView>(R.id.addressTextView).text =
            if (brandDetails?.talukaName == null && brandDetails?.districtName == null) this.getResources()
                .getString(R.string.your_city) else brandDetails!!.subIndustryName
                ?: ""

        requireView().findViewById<TextView>(R.id.addressTextView1).text =
            if (brandDetails?.talukaName == null && brandDetails?.districtName == null) this.getResources()
                .getString(R.string.your_city) else brandDetails!!.subIndustryName
                ?: ""
        // Falls back to the literal "Business Name" when the stored name is null or empty.
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName).text =
            if (brandDetails?.name != null && brandDetails!!.name!!.length > 0) brandDetails!!.name.toString() else "Business Name"
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName1).text =
            if (brandDetails?.name != null && brandDetails!!.name!!.length > 0) brandDetails!!.name.toString() else "Business Name"

        // Business profiles show the logo. Every other profile type, including missing details,
        // uses the photo branch.
        if (brandDetails?.profile_type == "Business") {
            if (brandDetails!!.logo != null) {
                // The stored value becomes the Glide signature, so a changed value makes Glide
                // treat the image as a new cache entry. When a value is stored, it is replaced
                // with the current time and saved.
                var timestampValue = getStringValue("cache_business_logo")
                if (timestampValue.isNotEmpty()) {
                    timestampValue = "${System.currentTimeMillis()}"
                    saveString("cache_business_logo",timestampValue)
                }
                // Only the second header image sets an error drawable. The first keeps the
                // placeholder when loading fails.
                app.glide.ImageLoader.with(this).load(brandDetails.logo)
                    .placeholder(R.drawable.progress_amimation).signature(ObjectKey(timestampValue))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView))

                app.glide.ImageLoader.with(this).load(brandDetails.logo)
                    .placeholder(R.drawable.progress_amimation).signature(ObjectKey(timestampValue))
                    .error(R.drawable.ic_default_profile)
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView1))
            }

        } else {
            if (brandDetails?.photo != null) {
                var timestampValue = getStringValue("cache_politician_photo")
                if (timestampValue.isNotEmpty()) {
                    timestampValue = "${System.currentTimeMillis()}"
                    saveString("cache_politician_photo",timestampValue)
                }
                app.glide.ImageLoader.with(this).load(brandDetails?.photo)
                    .placeholder(R.drawable.progress_amimation)
                    .error(R.drawable.ic_default_profile).signature(ObjectKey(timestampValue))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView))
                app.glide.ImageLoader.with(this).load(brandDetails?.photo)
                    .placeholder(R.drawable.progress_amimation)
                    .error(R.drawable.ic_default_profile).signature(ObjectKey(timestampValue))
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView1))
            }
        }

        requireView().findViewById<ImageView>(R.id.profileImageView)
            .setOnClickListener(HomeBrandInfoClickListener(this))
        requireView().findViewById<ImageView>(R.id.profileImageView1)
            .setOnClickListener(HomeProfileClickListener(this))
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
            .setOnClickListener(BusinessNameProfileClickListener(this))
        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName1)
            .setOnClickListener(ProfileImageClickListener(this))

        // The first header's dropdown is hidden. Only the second one gets a click listener.
        requireView().findViewById<ImageView>(R.id.imgBusinessDropDown).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgBuinessDropDown1)
            .setOnClickListener(BusinessDropDownClickListener(this))

        // Activity-scoped, so it is shared with other fragments of the dashboard. Categories load
        // right away so lottie ads and adapter rows can match them later.
        val homeViewModel = activity?.let { ViewModelProvider(it).get(LottieVideosViewModel::class.java) }!!
        lottieCategoryViewModel = homeViewModel
        lottieCategoryViewModel.loadLottieCategories()
        // The grid is the default every time the view is created. The one-time analytics property
        // is therefore always "grid", and the "home_view_grid_analytics" flag keeps it from being
        // set again.
        this.isListView = false
        val showedHomeViewGridAnalytics: Boolean = getBooleanValue("home_view_grid_analytics")

        if (!showedHomeViewGridAnalytics) {
            val context = this.getContext()
            val viewType = if (this.isListView) "list" else "grid"
            val firebaseAnalytics = if (context == null) null else FirebaseAnalytics.getInstance(context)

            firebaseAnalytics?.setUserProperty("home_view_type", viewType)
            saveBoolean("home_view_grid_analytics", true)
        }

        Log.d("home_log", "onViewCreated")

        // The upgrade banner shows only for "free" membership. Its click handler is
        // LocationClickListener.
        requireView().findViewById<RelativeLayout>(R.id.updatePro).visibility =
            if (getStringValue("membership_type") == "free") View.VISIBLE else View.GONE
        updateViewToggle()

        requireView().findViewById<LottieAnimationView>(R.id.explore_more).visibility =
            if (RemoteConfigHelper.isShowLearn()) View.VISIBLE else View.GONE
        // After a 1 s delay, the learn panel slides right by its own configured width over 650 ms.
        // ViewPropertyAnimator starts on its own without start().
        if (RemoteConfigHelper.isShowLearn()) {
            val width = resources.getDimension(R.dimen.learn_module_width).toInt()
            requireView().findViewById<RelativeLayout>(R.id.learnModuleView).animate()
                .translationX(width.toFloat()).setStartDelay(1000L).setInterpolator(
                    AccelerateDecelerateInterpolator()
                ).setDuration(650L)
        }

        requireView().findViewById<LottieAnimationView>(R.id.explore_more)
            .setOnClickListener(LearnOpenClickListener(this))
        // The scroll view gets two hooks: a global scroll-changed listener here and a view scroll
        // listener further down. Each receives the fragment.
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener(ScrollBottomListener(this))

        requireView().findViewById<LinearLayout>(R.id.verticalView)
            .setOnClickListener(ListViewToggleClickListener(this))

        requireView().findViewById<LinearLayout>(R.id.gridView)
            .setOnClickListener(HomeGridViewClickListener(this))

        requireView().findViewById<ImageView>(R.id.filterImageView)
            .setOnClickListener(HomeClickListener(this))

        requireView().findViewById<ImageView>(R.id.fixedChangeLanguageImageView).setOnClickListener(
            HomeRefreshClickListener2(this)
        )
        requireView().findViewById<LinearLayout>(R.id.fixedNotificationButton).setOnClickListener(
            FixedToolbarSearchClickListener(
                this
            )
        )
        requireView().findViewById<LinearLayout>(R.id.searchButton).setOnClickListener(
            SearchClickListener3(
                this
            )
        )

        // The remote flag "show_feed_module" controls both the scrolling and the fixed feed entry.
        val feedEnable: Boolean = RemoteConfigHelper.remoteConfig.getBoolean("show_feed_module")
        requireView().findViewById<RelativeLayout>(R.id.feedModuleRelative).visibility =
            if (feedEnable) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.fixedFeedRelative).visibility =
            if (feedEnable) View.VISIBLE else View.GONE
        requireView().findViewById<CardView>(R.id.cardViewViewFeed)
            .setOnClickListener(HomeFragmentClickListener(this))
        requireView().findViewById<CardView>(R.id.fixedcardViewViewFeed).setOnClickListener(
            HomeRefreshClickListener(this)
        )
        requireView().findViewById<RelativeLayout>(R.id.updatePro)
            .setOnClickListener(LocationClickListener(this))
        Log.d("home_log", "home fragment render")
        // On the second and fourth counted app opens, users with no preferred template languages
        // get the language dialog with English preselected.
        val interactionCount: Int = AppController.getInstance().appContext.getSharedPreferences(
            AppController.getInstance().appContext.getString(R.string.app_name),
            Context.MODE_PRIVATE
        ).getInt("app_open_count", 0)
        val userDetails = this.loadUserDetails()
        val userPreferences = userDetails?.templatePreferLanguageList
        if ((interactionCount == 2 || interactionCount == 4) && (userPreferences == null || userPreferences.isEmpty())) {
            this@HomeFragment.showLanguageDialog(true)
        }
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            HomeScrollListener(this)
        )
        // loadHomeData runs its own network check. The token submission below is sent only when
        // online; otherwise a snackbar shows.
        loadHomeData()
        val isInternetConnected = isNetworkAvailable(requireContext())
        if (isInternetConnected) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubmitTokenListener(this)
            )

        } else {
            requireView().findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
                this@HomeFragment.getString(
                    R.string.no_internet_connection
                )
            )
        }

        // The activity-scoped ad list is observed with viewLifecycleOwner, so the observer is
        // removed when the view is destroyed.
        val advertisementViewModel = ViewModelProvider(requireActivity()).get(
            AdvertisementViewModel::class.java
        )
        advertisementViewModel.advertisements.observe(
            viewLifecycleOwner, AdListObserver(this, advertisementViewModel)
        )
        // The poster list sits inside a NestedScrollView. Turning off its own nested scrolling
        // lets the outer view do the scrolling.
        requireView().findViewById<RecyclerView>(R.id.rv_home_poster).isNestedScrollingEnabled =
            false
        viewModel = ViewModelProvider(this).get(
            CardPurchasedDialogViewModel::class.java
        )
        // Dialog events are observed with the view lifecycle, so none reach a destroyed view.
        viewModel.showDialogEvent.observe(viewLifecycleOwner, DigitalCardObserver(this))
    }

    fun openFeed() {
        // Both feed count badges, fixed and scrolling, are hidden before the feed opens.
        requireView().findViewById<TextView>(R.id.countTextView1).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.countTextView).visibility = View.GONE
        startActivity(Intent(context, FeedActivity::class.java))
    }

    /**
     * Online, it shows the home loader and starts the home token fetch, subcategory load, birthday
     * observer and, if enabled, brand token refresh. Offline, it shows the no-internet view and,
     * on API 24 and later, registers a default-network callback with the fragment.
     */
    fun loadHomeData() {
        if (isNetworkAvailable(requireContext())) {
            requireView().findViewById<LinearLayout>(R.id.noInternetView).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility = View.GONE
            val internetAvailable = isNetworkAvailable(requireContext())
            if (internetAvailable) {
                requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                    View.VISIBLE
                val currentUser = FirebaseAuth.getInstance().currentUser
                currentUser?.getIdToken(false)?.addOnCompleteListener(
                    HomeTokenFetchListener(this)
                )

            } else if (this.isAdded) {
                requireView().findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
                    getString(R.string.no_internet_error)
                )
                requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
                    View.GONE
            }

            // Subcategories come from an activity-scoped ViewModel. Observers are removed before
            // observing so that calling this again does not stack duplicate observers.
            val categoryViewModel = requireActivity().let {
                ViewModelProvider(requireActivity()).get(
                    SubCategoryViewModel::class.java
                )
            }

            categoryViewModel.loadSubCategories()

            categoryViewModel.subCategories.removeObservers(viewLifecycleOwner)
            categoryViewModel.subCategories.observe(viewLifecycleOwner, StatusListObserver(this))
            observeBirthdayData()
            if (RemoteConfigHelper.isShowBrandModule())
                refreshAuthToken()
        } else {
            // Offline handling needs an attached context. Without one, nothing is shown or
            // registered.
            if (this.context != null) {
                requireView().findViewById<LinearLayout>(R.id.noInternetView).visibility =
                    View.VISIBLE
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        connectivityManager.registerDefaultNetworkCallback(
                            NetworkAvailableCallback(
                                this
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Logs the city CTA click with the user id; a missing id is logged as the string "null". It
     * then opens the city search, whose result returns under requestCitySearch.
     */
    fun openCitySearch() {
        val context = context
        val userId = brandDetails?.user_id.toString()
        val firebaseAnalytics = if (context == null) null else FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putBoolean("city_cta_clicked", true)
        bundle.putString("city_cta_clicked_user_id", userId)
        firebaseAnalytics?.logEvent("home_screen_cta_clicked", bundle)
        startActivityForResult(Intent(requireContext(), CitySearchActivity::class.java), requestCitySearch)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    fun dialPhone(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    /**
     * Shows onboarding step 5/6 on the language filter icon. Tapping the target dismisses it and
     * chains to step 6/6 on the one-click ads icon. "Previous" hands back to the dashboard's
     * category tooltip.
     */
    fun showTooltips() {
        val context = context
        val title = getString(R.string.preffered_language_tooltips_title)
        val description = getString(R.string.preffered_language_tooltips_message)
        val position: Gravity = Gravity.auto
        val targetView = requireView().findViewById<ImageView>(R.id.filterImageView)
        val primaryColor: Int = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        // targetView dismissal means the guide closes when the highlighted view is tapped. That
        // tap is what triggers onDismiss and the next step.
        val align = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
        val listener: smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener = object : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
            // Stepping back from 5/6 returns to the earlier tooltip owned by DashboardActivity.
            override fun onPrevious(view: View) {
                (this@HomeFragment.activity as DashboardActivity).showCategoryTooltip()
            }

            // Second step: points at the one-click ads button
            override fun onDismiss(view: View) {
                val fragment = this@HomeFragment
                // The hand animation is made visible before the last guide is shown.
                // HandAnimationListener is attached to that guide.
                fragment.requireView().findViewById<LottieAnimationView>(R.id.handClickLottieAnimation)
                    .visibility = View.VISIBLE
                val nextContext = fragment.context
                val nextTitle = fragment.getString(R.string.one_click_ads_tooltips_title)
                val nextDescription = fragment.getString(R.string.one_click_ads_tooltips_description)
                val nextTarget = fragment.requireView().findViewById<ImageView>(R.id.oneClickImageTooltips)
                val nextColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
                val nextGuideView = GuideView(nextContext, nextTarget, null)
                nextGuideView.gravity = Gravity.auto
                nextGuideView.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
                nextGuideView.setTitle(nextTitle)
                nextGuideView.setContentText(nextDescription)
                nextGuideView.guideListener = HandAnimationListener(fragment)
                // A color of 0 would mean no color resolved, so the default guide colors are kept
                // in that case.
                if (nextColor != 0) {
                    nextGuideView.indicatorColor = nextColor
                    nextGuideView.setBackgroundColor(nextColor)
                }
                val nextMessageView = nextGuideView.messageView
                // As the final step, this guide gets "Done" as its button and no skip button.
                nextMessageView.stepText.text = "6/6"
                nextMessageView.nextButton.text = "Done"
                nextMessageView.skipButton.visibility = View.GONE
                nextGuideView.show()
            }

            // Skipping at step 5 just closes the guide; no later step is shown.
            override fun onSkip() {
            }
        }
        val guideView = GuideView(context, targetView, null)
        guideView.gravity = position
        guideView.dismissType = align
        guideView.setTitle(title)
        guideView.setContentText(description)
        guideView.guideListener = listener
        // The first guide gets the same color fallback as the second.
        if (primaryColor != 0) {
            guideView.indicatorColor = primaryColor
            guideView.setBackgroundColor(primaryColor)
        }
        val messageView = guideView.messageView
        messageView.stepText.text = "5/6"
        messageView.skipButton.visibility = View.VISIBLE
        guideView.show()
    }

    /**
     * Copies page pageNumber of templateList into displayItems. Example with 40 templates: page 1
     * adds 0..16, and page 3 adds 32..40, since end 48 is clamped to the size. Page 4 adds
     * nothing. The size check keeps an already added page from being appended twice. displayItems
     * must already be set by showPosters.
     */
    fun appendPosterPage() {
        templateList?.let { templates ->
            val start = (pageNumber - 1) * 16
            val end = pageNumber * 16
            if (start < templates.size && displayItems!!.size <= start) {
                if (end < templates.size) {
                    displayItems!!.addAll(templates.subList(start, end))
                } else {
                    displayItems!!.addAll(templates.subList(start, templates.size))
                }
                posterAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Requests one page of templates for a status category and appends it to sortTemplates. Pages
     * 1 and 2 are requested together and may arrive in either order. Responses after the view is
     * gone are ignored. A response for a category no longer selected only hides the loader.
     */
    fun loadTemplatePage(pageNumber: Int, categoryId: String) {
        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
            View.VISIBLE
        SortTemplateRepo
            .getSortedTemplates(categoryId, pageNumber, false, false, null, null, object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                override fun onSuccess(response: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                    if (this@HomeFragment.view == null) return
                    requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                        View.GONE
                    // This check sits after the loader is hidden, so a stale response still clears
                    // the loader but never adds another category's items.
                    if (categoryId != selectedSubCategory?.subCategory_id) return
                    if (response != null) {
                        val paginatedResponse = response.response
                        if (paginatedResponse != null) {
                            val items = paginatedResponse.data
                            sortTemplates.addAll(items)
                            templateAdapter?.notifyDataSetChanged()
                            // Shows "no data" when page 1 is empty, or when page 2 arrives and
                            // nothing has been collected yet. Example: page 2 arrives first with 0
                            // items, so "no data" shows; then page 1 arrives with 10 items and the
                            // view is hidden again.
                            if (pageNumber == 1 && items.isEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility =
                                    View.VISIBLE
                            } else if (pageNumber == 2 && sortTemplates.isEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility =
                                    View.GONE
                            }
                        }
                    }
                }

                // Errors only hide the loader; the list and the no-data view are left as they
                // were.
                override fun showErrorMessage(errorMessage: String) {
                    if (this@HomeFragment.view == null) return
                    requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                        View.GONE
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    if (this@HomeFragment.view == null) return
                    requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                        View.GONE
                }
            })
    }

    /**
     * Builds the mixed list for the poster grid. Featured templates ("1") and cartoons are
     * shuffled together, then the other templates follow in their given order. A "home_page_cta"
     * marker and ads are interleaved, and any unused ads go at the end. The status-category list
     * is hidden here as a side effect.
     */
    fun buildHomeItems(
        templates: List<SortTemplateModel>,
        cartoons: List<CartoonListData>?,
    ): List<Any> {
        requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).visibility =
            View.GONE
        val rawList: ArrayList<Any> = ArrayList()
        // Ad spacing comes from remote config. A value of 0 falls back to 2 in list mode and 4 in
        // grid mode.
        val iterRate: Int = if (this.isListView) {
            val repeat: Int =
                RemoteConfigHelper.remoteConfig.getLong("admob_banner_list_repeat").toInt()
            if (repeat != 0) repeat else 2
        } else {
            val repeat: Int =
                RemoteConfigHelper.remoteConfig.getLong("admob_banner_grid_repeat").toInt()
            if (repeat != 0) repeat else 4
        }
        // Only featured items are shuffled, so non-featured templates keep their order after them.
        rawList.addAll(templates.filter { it.featureImage == "1" })

        cartoons?.let { rawList.addAll(it) }
        rawList.shuffle()
        rawList.addAll(templates.filter { it.featureImage != "1" })
        val finalList: ArrayList<Any> = arrayListOf()
        var index = 0
        var adIndex = 0
        for (item in rawList) {
            // The CTA marker goes in just before the third item, unless the floating-button flag
            // "home_cta_fab" is on. With fewer than three items, no marker is added.
            if (index == 2) {
                if (!RemoteConfigHelper.remoteConfig
                        .getBoolean("home_cta_fab")
                ) {
                    finalList.add("home_page_cta")
                }
            }
            // An ad goes before every item whose index is a non-zero multiple of iterRate, while
            // ads remain. Example in grid mode with 10 items, 3 ads and the CTA on: i0 i1 cta i2
            // i3 ad0 i4 i5 i6 i7 ad1 i8 i9 ad2.
            if (this.advertisements != null && index != 0 && index % iterRate == 0 && this.advertisements!!.size > adIndex) {
                finalList.add(this.advertisements!![adIndex])
                adIndex += 1
            }

            finalList.add(item)
            index += 1

        }
        // Leftover ads go at the end. With no templates or cartoons at all, the result holds only
        // the ads, so showPosters still shows the list.
        if (advertisements != null && adIndex < advertisements!!.size) {
            finalList.addAll(advertisements!!.subList(adIndex, this.advertisements!!.size))
        }
        return finalList
    }

    /**
     * Resets paging and shows the first 16 items of a new list. A null or empty list shows the
     * no-data view instead. Each call builds a new adapter and listener, so all row actions are
     * routed through this fragment.
     */
    fun showPosters(templates: List<Any>?) {
        this.pageNumber = 1
        this.displayItems = arrayListOf()
        this.templateList = templates
        if (templates == null || templates.isEmpty()) {
            this.requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_home_poster).visibility = View.GONE
            return
        }

        this.requireView().findViewById<LinearLayout>(R.id.tv_noDataFound).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_home_poster).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_home_poster).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_home_poster).layoutManager =
            if (this.isListView) LinearLayoutManager(context) else StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        // The first page is added before the adapter is built, so the new adapter starts with
        // those items.
        appendPosterPage()
        posterAdapter = HomeContentAdapter(
            displayItems!!,
            lottieCategoryViewModel,
            viewLifecycleOwner,
            object : HomeContentAdapter.HomeItemListener {
                // Info and option taps both fetch full template details. They differ only in the
                // handler that receives the result.
                override fun onTemplateInfoClick(template: SortTemplateModel) {
                    fetchTemplateDetails(this@HomeFragment, template.id, TemplateClickHandler(this@HomeFragment))
                }

                override fun onLottieCategoryClick(category: LottieVideosLayoutCategories?) {
                    (activity as DashboardActivity).switchFragment(3, true, category)
                }

                // The ad is reported to the ViewModel by id before its action runs. The action
                // depends on cta: "Mobile" dials, "whatsapp_sticker", "lottie" and "subcategory"
                // go to their helpers, and anything else is treated as a link.
                override fun onAdClick(advertisement: Advertisement) {
                    ViewModelProvider(requireActivity()).get(AdvertisementViewModel::class.java).loadAdvertisement("${advertisement.id}")
                    if (advertisement.cta == "Mobile") {
                      dialPhone(advertisement.ctaValue)
                    }else if (advertisement.cta == "whatsapp_sticker") {
                        openWhatsappSticker(advertisement)
                    } else if (advertisement.cta == "lottie") {
                                openLottieCategory(advertisement)
                    } else if (advertisement.cta == "subcategory") {
                        openSubcategory(advertisement)
                    } else {
                        handleLink(this@HomeFragment, advertisement.ctaValue)
                    }
                }

                override fun onTemplateOptionClick(template: SortTemplateModel) {
                    fetchTemplateDetails(this@HomeFragment, template.id, TemplateInfoHandler(this@HomeFragment))
                }

                // The adapter passes the bookmark state from before the tap, which toggleBookmark
                // expects.
                override fun onTemplateBookmarkToggled(template: SortTemplateModel, isBookmarked: Boolean) {
                    toggleBookmark(this@HomeFragment,isBookmarked, template.id)
                }

                override fun onCartoonClick(cartoon: CartoonListData) {
                    val intent = Intent(getContext(), CartoonDetailsActivity::class.java)
                    intent.putExtra("cartoon_object", cartoon)
                    this@HomeFragment.startActivity(intent)
                }
            })


        requireView().findViewById<RecyclerView>(R.id.rv_home_poster).adapter = posterAdapter
    }

    /**
     * The active mode's icon and label get colorAccent and the other gets hintColor. Only the
     * active mode's label stays visible.
     */
    fun updateViewToggle() {
        if (this.isListView) {
            requireView().findViewById<ImageView>(R.id.verticalImageView).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN
            )
            requireView().findViewById<ImageView>(R.id.gridImageView).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.hintColor), PorterDuff.Mode.SRC_IN
            )
            requireView().findViewById<TextView>(R.id.verticalTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            requireView().findViewById<TextView>(R.id.gridTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.hintColor))
            requireView().findViewById<TextView>(R.id.gridTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.verticalTextView).visibility = View.VISIBLE

            return
        }

        requireView().findViewById<ImageView>(R.id.verticalImageView).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.hintColor), PorterDuff.Mode.SRC_IN
        )
        requireView().findViewById<ImageView>(R.id.gridImageView).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN
        )
        requireView().findViewById<TextView>(R.id.verticalTextView)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.hintColor))
        requireView().findViewById<TextView>(R.id.gridTextView)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        requireView().findViewById<TextView>(R.id.gridTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.verticalTextView).visibility = View.GONE
    }

    /**
     * Re-parses the stored user JSON on every call, so it reflects the latest saved details. It
     * may return null, which callers treat as missing details.
     */
    fun loadUserDetails(): UploadBrandDetailsModel? {
        val brandDetailsJson = getStringValue("UserData")
        return Gson().fromJson(brandDetailsJson, UploadBrandDetailsModel::class.java)
    }

    /**
     * Shows the shared dialog with a fixed title and buttons and the given description. "Ok" opens
     * the brand info screen and "Cancel" only closes. It uses the child fragment manager, so the
     * dialog belongs to this fragment.
     */
    fun showBrandInfoDialog(description: String) {
        val args = Bundle()
        args.putInt("dialogImage", R.drawable.ic_illustration)
        args.putString("title", "Add your Brand Details")
        args.putString("description", description)
        args.putString("positiveButtonTitle", "Ok")
        args.putString("negativeButtonTitle", "Cancel")
        val dialog = CommonDialog()
        dialog.arguments = args
        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                val dashboardActivity = this@HomeFragment.activity as DashboardActivity
                this@HomeFragment.startActivity(Intent(dashboardActivity, BrandInfoActivity::class.java))
            }

            override fun onNegativeClick() {
            }
        }
        dialog.show(childFragmentManager, "CommonDialogFragment")
    }

    /**
     * Requests a cached ID token and hands it to HomeTokenListener. With no signed-in user,
     * nothing happens.
     */
    fun refreshAuthToken() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.getIdToken(false)?.addOnCompleteListener(
            HomeTokenListener(this)
        )

    }
    /**
     * Re-applies the current view mode, then re-renders for the selected chip. "All" rebuilds from
     * the event cache, a status chip pages from the server into the second list, and any other
     * chip filters the cached templates. It does nothing until an event, its cached templates and
     * a template list all exist.
     */
    fun refreshHomeList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_home_poster)

        val layoutManager = if (isListView) {
            LinearLayoutManager(context)
        } else {
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        }
        recyclerView.layoutManager = layoutManager
        val currentEvent = homeCalendarModel ?: return
        val subCategory = selectedSubCategory
        val allTemplates = sortTemplatesByEvent[currentEvent.id]
        if (allTemplates == null || templateList == null)
            return

        if (subCategory == null || subCategory.subCategory_id == "-1") {
            requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).visibility =
                View.GONE
            recyclerView.visibility = View.VISIBLE
            // The "All" branch looks templates up by currentCategoryId, while the guard above used
            // the event's id.
            val currentEventId = currentCategoryId
            if (currentEventId != null) {
                sortTemplatesByEvent[currentEventId]?.let {
                    showPosters(buildHomeItems(it, cartoonsByEvent[currentEventId]))
                }
            }
        } else {
            val isStatus = subCategory.isStatus == "true"
            if (isStatus) {
                requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).visibility =
                    View.VISIBLE
                recyclerView.visibility = View.GONE

                // Status chips always carry an id here, so the assertion holds for server-backed
                // categories.
                val templateId = subCategory.subCategory_id!!
                sortTemplates.clear()
                requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView)
                    .setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).layoutManager =
                    if (isListView) {
                        LinearLayoutManager(context)
                    } else {
                        StaggeredGridLayoutManager(
                            2,
                            RecyclerView.VERTICAL
                        )
                    }
                // sortTemplates was just cleared, and the new adapter starts empty until the page
                // responses fill it.
                appendPosterPage()
                templateAdapter = HomeContentAdapter(
                    sortTemplates,
                    lottieCategoryViewModel,
                    viewLifecycleOwner,
                    HomeActionHandler(this)
                )
                requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).adapter =
                    templateAdapter
                // Both pages are requested at once. Responses for a chip that is no longer
                // selected are dropped inside loadTemplatePage.
                loadTemplatePage(1, templateId)
                loadTemplatePage(2, templateId)

            } else {
                requireView().findViewById<RecyclerView>(R.id.templateCategoryRecyclerView).visibility =
                    View.GONE
                recyclerView.visibility = View.VISIBLE
                // A regular chip filters the cached event templates and cartoons by subcategory
                // id, with no network call.
                val filteredTemplates = allTemplates.filter {
                    it.subCategoryId == subCategory.subCategory_id
                }

                val filteredCartoons = cartoonsByEvent[currentEvent.id]?.filter {
                    it.subCategoryId == subCategory.subCategory_id
                }
                showPosters(buildHomeItems(filteredTemplates, filteredCartoons))

            }
        }

    }

    /**
     * Flags the host dashboard as location-checked, then shows the language preference dialog.
     * When it closes with Done, the event cache is dropped and subcategories, the chip strip and
     * the current event's templates are reloaded. The category fragment's adapter is also cleared
     * if that fragment is added.
     */
    fun showLanguageDialog(showOnlyEnglish: Boolean) {
        (activity as DashboardActivity?)!!.isLocationChecked = true
        val dialog = LanguagePreferenceDialog()
        val args = Bundle()
        args.putBoolean("show_only_english_selected", showOnlyEnglish)
        dialog.arguments = args
        dialog.languageListener = object : LanguagePreferenceDialog.OnDoneListener {
            override fun onDone() {

                // Clearing the cache first forces loadTemplatesForEvent to fetch templates in the
                // new language instead of reusing old ones.
                sortTemplatesByEvent.clear()
                ViewModelProvider(requireActivity()).get(SubCategoryViewModel::class.java)
                    .loadSubCategories()
                categoryAdapter?.notifyDataSetChanged()
                currentCategoryId?.let { loadTemplatesForEvent(this@HomeFragment, it) }
                if ((activity as DashboardActivity).categoryFragment.isAdded) {
                    (activity as DashboardActivity).categoryFragment.clearAdapter()
                }
            }
        }
        dialog.show(childFragmentManager, "languageDialog")
    }

    /**
     * Registers the fragment as the birthday screen's static refresh callback, then loads and
     * observes birthday templates. It observes with the fragment's lifecycle and removes earlier
     * observers first, so repeated calls do not stack observers.
     */
    fun observeBirthdayData() {
        BirthdaySettingActivity.templateCallback = this@HomeFragment

        if (this@HomeFragment.isAdded) {
            val birthdayTemplateViewModel: BirthdayTemplateViewModel = ViewModelProvider(
                requireActivity()
            ).get(
                BirthdayTemplateViewModel::class.java
            )
            birthdayTemplateViewModel.loadBirthdayTemplates(this@HomeFragment.requireContext())

            birthdayTemplateViewModel.subCategories.removeObservers(this@HomeFragment)
            birthdayTemplateViewModel.subCategories.observe(
                this@HomeFragment, BirthdayListObserver(
                    this@HomeFragment, birthdayTemplateViewModel
                )
            )
        }
    }

    /**
     * Called through Refreshable, for example from the birthday settings screen, to reload the
     * birthday templates.
     */
    override fun refresh() {
        Log.e("Home", "birthday refresh")
        observeBirthdayData()
    }

    /**
     * When categoryId is "8", the industry subcategory id and cartoon flag are used and the target
     * is marked poster-only. Otherwise the plain subcategory fields are used. A cartoon flag of 1
     * opens the cartoon subcategory list instead of the regular one.
     */
    fun openSubcategory(advertisement: Advertisement) {
        val intent = Intent(
            context, if (advertisement.categoryId == "8") if (advertisement.industrySubCategoryCartoon== 1) CartoonSubcategoryListActivity::class.java
            else SubcategoryListActivity::class.java else
                if (advertisement.subCategoryCartoon == 1) CartoonSubcategoryListActivity::class.java
                else SubcategoryListActivity::class.java
        ).apply {
            putExtra("category_name", advertisement.subCategoryName)
            putExtra("subcategory_id", if (advertisement.categoryId == "8") advertisement.industrySubCategoryId else advertisement.subCategoryId)
            putExtra("poster_only_subcategory", advertisement.categoryId == "8")
        }
        startActivity(intent)
    }
    /**
     * The sticker flow needs a fresh ID token, so AdvertisementTokenListener continues it once the
     * token arrives.
     */
    fun openWhatsappSticker(advertisement: Advertisement) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.getIdToken(false)?.addOnCompleteListener(
            AdvertisementTokenListener(advertisement,this)
        )
    }

    /**
     * Matches the ad's video layout category id against the loaded lottie categories, comparing as
     * strings, and opens the first match. If categories have not loaded yet or none match, nothing
     * happens.
     */
    fun openLottieCategory(advertisement: Advertisement) {
        val filteredList = lottieCategoryViewModel.categories.value?.filter {
            "${it.id}" == advertisement.videoLayoutCategoryId
        }
        if (!filteredList.isNullOrEmpty()) {
            val intent = Intent(context, LottieCategoryVideoActivity::class.java)
            intent.putExtra("lottie_category", filteredList[0] as Parcelable)
            startActivity(intent)
        }
    }


    /**
     * Only a non-empty url is stored and raises the card dialog event. The loader is shown in
     * every case.
     */
    override fun onCardSelected(url: String) {
        if (url.isNotEmpty()) {
            pendingLink = url
            viewModel.showDialog()
        }
        requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
    }

    override fun onAccountSelected(index: Int) {
    }

    /**
     * Finishing the host activity after starting the new-account flow means Back does not return
     * to this dashboard.
     */
    override fun onAddAccount() {
        startActivity(Intent(activity, SubIndustryForNewAccountActivity::class.java))
        requireActivity().finish()
    }
    override fun onPaymentSuccess(p0: String?) {
        throw NotImplementedError("An operation is not implemented: " + "Not yet implemented")
    }


    override fun onPaymentError(p0: Int, p1: String?) {
        throw NotImplementedError("An operation is not implemented: " + "Not yet implemented")
    }
}
