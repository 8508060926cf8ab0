/*
 * Routes incoming links to app screens. handleLink sends short links to a lookup API, and
 * DynamicLinkCallback passes the resolved long URL to handleUri. Other links are matched exactly
 * against fixed paths under pageLinkPrefix, and unmatched ones go either to Firebase Dynamic Links
 * or to the system viewer. handleUri copies query parameters into this object's shared fields and
 * picks a screen from the page parameter. Those fields outlive the call, so handleLink's
 * view_category_template path reads whatever the last handleUri call left there. Pro pages go
 * through openProPage, which picks a design from remote config.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.widget.Toast
import app.glide.ActivityIdTokenListener
import app.glide.NeevUserTokenListener
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.activities.CategoryGridActivity
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.activities.CollageActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.FeedActivity
import com.alvovan.adbanao.activities.HowToUseActivity
import com.alvovan.adbanao.activities.ElraTiaTemplateActivity
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.activities.LogoMakerActivity
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.alvovan.adbanao.activities.ProductInfoEnterActivity
import com.alvovan.adbanao.activities.ProductListActivity
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.activities.SlideShowMainActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.learn.LearnDetailsActivity
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.model.DynamicLinkModel
import com.alvovan.adbanao.model.SubscribePlan
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.activity.NeevDbcActivity
import com.alvovan.adbanao.neev.model.NeevUserData
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1HomeProActivity
import com.alvovan.adbanao.shop.ShopActivity
import com.alvovan.adbanao.status.StatusDetailsActivity
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson

/**
 * As an object, its fields are one process-wide copy shared by every caller, with no locking, so
 * one link handler's values stay visible to the next.
 */
object DeepLinkHandler {
    /**
     * Set by handleUri from the politicain_id query parameter, and read there by the politician
     * page.
     */
    var politicianId: String? = null
    /**
     * The page parameter of the last URI given to handleUri, which selects the branch taken there.
     */
    var currentPage: String? = null
    /**
     * categoryName and subcategoryId keep their values after handleUri returns. handleLink's
     * view_category_template path reuses them, so a direct link opens whatever category the last
     * resolved link named, or passes null extras if no link has set them.
     */
    var categoryName: String? = null
    var subcategoryId: String? = null
    var brandId: String? = null
    var planId: String? = null
    /**
     * A plain static field for Java callers; nothing in this object assigns it.
     */
    @JvmField var subscribePlan: SubscribePlan? = null
    var subIndustryId: String? = null
    var categoryId: String? = null
    var brandMallProductId: String? = null
    var extraPage: String? = null
    @JvmField
    var campaignSource: String? = null

    // the API base URL compared with the development server's
    val primaryId: String by lazy { if ("https://api.brand.example/api/" == "http://203.0.113.10/webadmin/api/") "28" else "28" }
    /**
     * As with primaryId, both branches give the same value, here "16", so the comparison never
     * changes the result.
     */
    val secondaryId: String by lazy { if ("https://api.brand.example/api/" == "http://203.0.113.10/webadmin/api/") "16" else "16" }

    var enabled = true
    /**
     * Every fixed path in handleLink is this prefix plus one segment. A link that contains the
     * prefix but matches no path is resolved through Firebase Dynamic Links.
     */
    private const val pageLinkPrefix = "https://links.example"
    private const val iosPageLinkPrefix = "https://ios-links.example"
    // the Firebase Dynamic Links domain (the host SplashActivity hands to FirebaseDynamicLinks)
    const val domainUriPrefix = "https://dynamic-links.example"
    const val referralLinkPrefix = "https://www.brand.example/?invited_by="
    /**
     * Picks iosPageLinkPrefix only when the two literal URLs are equal; as written they differ, so
     * this is pageLinkPrefix. lazy computes it once, on first read.
     */
    val baseUrl: String by lazy {
        if ("https://api.brand.example/api/" == "http://203.0.113.10/webadmin/api/") iosPageLinkPrefix else pageLinkPrefix
    }
    @JvmField var pendingIndex = -1
    var items = ArrayList<String>()
    const val maxItems = 50
    const val pageSize = 25

    fun handleLink(context: Context, activity: Activity, link: String) {
        // contains matches the short-link host anywhere in the string, not only as the host. A
        // short link with no id parameter is dropped without any feedback.
        if (link.contains("go.shortlinks.example")) {
            val qid = Uri.parse(link).getQueryParameter("id")

            if (qid != null) {
                val apiKey = "YOUR_LINK_API_KEY"
                val call = ApiClient.getDeeplinkApi()
                // The request is asynchronous, so the screen opens later from DynamicLinkCallback,
                // after this method has returned.
                val dynamicLink = call.getDeepLinkUrl(qid, apiKey)
                dynamicLink.enqueue(DynamicLinkCallback(context, activity))
            }
        } else {
            when (link) {
                "$pageLinkPrefix/how_to_use" -> {
                    val intent = Intent(context, HowToUseActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/pro_version" -> {
                    // /pro_version and /pro both go through openProPage, so the remote-config
                    // design choice applies to each.
                    openProPage(context)
                }

                "$pageLinkPrefix/brand_mall" -> {
                    val intent = Intent(context, ProductListActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/pro" -> {
                    openProPage(context)
                }

                "$pageLinkPrefix/learn" -> {
                    val intent = Intent(context, LearnDetailsActivity::class.java)
                    intent.putExtra("category_title", "Learn")
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/digi_card" -> {
                    // On the dashboard the card is shown in place by switching to fragment index
                    // 4; from anywhere else a new NeevDbcActivity is started.
                    if (activity is DashboardActivity) {
                        activity.switchFragment(4)
                    } else {
                        val intent = Intent(context, NeevDbcActivity::class.java)
                        context.startActivity(intent)
                    }
                }

                "$pageLinkPrefix/dbc_free_trial" -> {
                    // Reads the stored NeevUserData JSON. A trial flag of null or false both count
                    // as unused, because the test is != true.
                    val prefString = getStringValue("NeevUserData")
                    val cast = Gson().fromJson(prefString, NeevUserData::class.java)
                    if (cast.isSinglePageTrialUsed != true) {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // From API 23 the active network counts as connected only if it uses
                        // Wi-Fi, cellular or Ethernet. Older versions use the deprecated
                        // NetworkInfo.isConnected. No active network or no capabilities gives
                        // false.
                        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val networkCapabilities =
                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            networkCapabilities?.run {
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            } ?: false
                        } else {
                            @Suppress("DEPRECATION")
                            connectivityManager.activeNetworkInfo?.isConnected ?: false
                        }

                        // Offline or signed-out users get no message, because the token request is
                        // skipped or currentUser is null. getIdToken(false) reuses a cached token
                        // unless it has expired, and NeevUserTokenListener receives the result.
                        if (isConnected) {
                            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                                ?.addOnCompleteListener(
                                    NeevUserTokenListener(
                                        "free_trial",
                                        "61c2efbb53be086972579106",
                                        activity,
                                        context
                                    )
                                )
                        }
                    } else {
                        Toast.makeText(context, "You have already used trial", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                "$pageLinkPrefix/auto_create_ad" -> {
                    val intent = Intent(context, ProductInfoEnterActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/insta_cutter" -> {
                    val intent = Intent(context, ElraTiaImagePickerActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/remove_bg" -> {
                    val intent = Intent(context, SubcategoryListActivity::class.java)
                    intent.putExtra("from_carousel", true)
                    intent.putExtra("category_name", "Product Ads")
                    // The subcategory id is read from remote config each time the link is handled,
                    // not fixed in the link.
                    intent.putExtra("subcategory_id", RemoteConfigHelper.getBgRemoveTemplateCategory().toString())
                    intent.putExtra("poster_only_subcategory", false)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/view_category_template" -> {
                    // Uses categoryName and subcategoryId left by the latest handleUri call; the
                    // direct link carries no parameters of its own.
                    val intent = Intent(context, SubcategoryListActivity::class.java)
                    intent.putExtra("category_name", categoryName)
                    intent.putExtra("subcategory_id", subcategoryId)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/exclusive_video", "$pageLinkPrefix/animatedVideo", "$pageLinkPrefix/lottie_video" -> {
                    // Three different paths all open the same video screen.
                    val intent = Intent(context, LottieCategoryVideoActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/auto_birthday_anniversary" -> {
                    val intent = Intent(context, BirthdaySettingActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/caption_template" -> {
                    val intent = Intent(context, MessageTemplateActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/custom_template" -> {
                    val intent = Intent(context, PosterSizeActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/change_industry" -> {
                    val intent = Intent(context, ChangeIndustryActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/free_slideshow" -> {
                    val intent = Intent(context, SlideShowMainActivity::class.java)
                    intent.putExtra("from", "image_slide_show")
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/free_collage" -> {
                    val intent = Intent(context, CollageActivity::class.java)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/free_logo" -> {
                    // The logo maker opens only if the stored brand info has a non-empty name;
                    // otherwise a toast asks the user to enter one.
                    val pref = getStringValue("UserData")
                    val cast = Gson().fromJson(pref, UploadBrandDetailsModel::class.java)
                    if (cast.name != null && cast.name!!.isNotEmpty()) {
                        val intent = Intent(context, LogoMakerActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        Toast.makeText(
                            context,
                            "Please enter business name from the brand info",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                "$pageLinkPrefix/rate_us" -> {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/whatsapp_sticker" -> {
                    context.startActivity(Intent(context, WhatsappStickerListActivity::class.java))
                }

                "$pageLinkPrefix/feed" -> {
                    context.startActivity(Intent(context, FeedActivity::class.java))
                }

                "$pageLinkPrefix/instagram_grid" -> {
                    val intent = Intent(context, ElraTiaTemplateActivity::class.java)
                    intent.putExtra("category_name", "Instagram Grid")
                    // Like remove_bg, the subcategory id comes from remote config when the link is
                    // handled.
                    intent.putExtra("subcategory_id", RemoteConfigHelper.getInstagramGridId().toString())
                    intent.putExtra("poster_only_subcategory", false)
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/print_media" -> {
                    context.startActivity(Intent(context, ShopActivity::class.java))
                }

                "$pageLinkPrefix/size_page" -> {
                    // Acts only on the dashboard, where it switches to fragment index 3. From any
                    // other activity this link does nothing.
                    if (activity is DashboardActivity)
                        activity.switchFragment(3)
                }

                "$pageLinkPrefix/refer_and_earn" -> {
                    context.startActivity(Intent(context, ReferAndEarnActivity::class.java))
                }

                "$pageLinkPrefix/politician_list" -> {
                    val intent = Intent(context, ListBrandsActivity::class.java)
                    intent.putExtra("from", "politician")
                    context.startActivity(intent)
                }

                "$pageLinkPrefix/freestatus" -> {
                    val intent = Intent(context, StatusDetailsActivity::class.java)
                    intent.putExtra("category_title", "Trending Status")
                    context.startActivity(intent)
                }

                else -> {
                    // Unlisted links under pageLinkPrefix are handed to Firebase Dynamic Links.
                    // The success listener is tied to activity, so it is removed if that activity
                    // stops. Anything else, such as an outside https URL, opens with ACTION_VIEW
                    // in whatever app handles it.
                    if (link.contains(pageLinkPrefix)) {
                        FirebaseDynamicLinks.getInstance()
                            .getDynamicLink(Uri.parse(link))
                            .addOnSuccessListener(
                                activity,
                                ShareUriSuccessListener(context, activity)
                            )
                    } else {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }
                }
            }
        }
    }

    /**
     * Receives the short-link lookup result. Only a non-null response with a non-null longUrl
     * reaches handleUri; errors end the flow with nothing shown.
     */
    class DynamicLinkCallback(val context: Context, val activity: Activity) : ApiCallback<SuperResponse<DynamicLinkModel>>() {
        override fun onSuccess(superResponse: SuperResponse<DynamicLinkModel>?) {
            if (superResponse != null) {
                val dynamicLinkResponse = superResponse.response
                if (dynamicLinkResponse != null) {
                    dynamicLinkResponse.longUrl?.let {
                        handleUri(Uri.parse(it), context, activity)
                    }
                }
            }
        }

        override fun showErrorMessage(errorMessage: String) {

        }

        override fun validationError(validationErrorResponse: Map<*, *>) {

        }
    }

    /**
     * Each call overwrites the shared fields, so a parameter missing from this URI sets its field
     * to null. The page parameter picks the action, and an unknown or absent page does nothing.
     * For example, ?page=category_grid&category_id=7&category_name=Festivals opens
     * CategoryGridActivity with both extras. Exceptions, including the !! checks below when
     * category_id or sub_industry_id is missing, are caught and only printed, so such a link opens
     * nothing.
     */
    fun handleUri(uri: Uri, context: Context, activity: Activity) {
        try {
            currentPage = uri.getQueryParameter("page")
            categoryName = uri.getQueryParameter("category_name")
            subcategoryId = uri.getQueryParameter("subcategory_id")
            politicianId = uri.getQueryParameter("politicain_id")
            brandId = uri.getQueryParameter("brand_id")
            planId = uri.getQueryParameter("plan_id")
            subIndustryId = uri.getQueryParameter("sub_industry_id")
            categoryId = uri.getQueryParameter("category_id")
            brandMallProductId = uri.getQueryParameter("brand_mall_product_id")
            subIndustryId = uri.getQueryParameter("sub_industry_id")

            when (currentPage) {
                "view_category_template" -> {

                    val intent = Intent(context, SubcategoryListActivity::class.java)
                    intent.putExtra("category_name", categoryName)
                    intent.putExtra("subcategory_id", subcategoryId)
                    context.startActivity(intent)

                }

                "industry_category_template" -> {

                    // Same as view_category_template, but also sets poster_only_subcategory to
                    // true.
                    val intent = Intent(context, SubcategoryListActivity::class.java)
                    intent.putExtra("category_name", categoryName)
                    intent.putExtra("subcategory_id", subcategoryId)
                    intent.putExtra("poster_only_subcategory", true)
                    context.startActivity(intent)

                }

                "category_tab" -> {

                    // On the dashboard the category opens in place. Elsewhere the dashboard is
                    // started as a new task with CLEAR_TOP, and the current activity is finished.
                    if (activity is DashboardActivity) {
                        activity.openCategory(categoryId!!)
                    } else {
                        val intent = Intent(context, DashboardActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                        activity.finish()
                    }
                }

                "category_grid" -> {

                    val intent = Intent(context, CategoryGridActivity::class.java)
                    intent.putExtra("category_id", categoryId)
                    intent.putExtra("category_name", categoryName)
                    context.startActivity(intent)

                }

                "pro_version", "buy_premium" -> {
                    openProPage(context)
                }

                "brand_mall" -> {
                    val intent = Intent(context, ProductListActivity::class.java)
                    context.startActivity(intent)
                }

                "politician" -> {
                    // Copied to a local val so that the null check allows a smart cast. Nothing
                    // happens without the id or a signed-in user; TokenCompleteListener receives
                    // the token.
                    val id = politicianId
                    if (id != null) {
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(TokenCompleteListener(id, context))
                    }
                }

                "subindustry" -> {
                    // Unlike the politician branch, a missing sub_industry_id throws here, and the
                    // catch below swallows the exception.
                    val id = subIndustryId!!
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(
                            ActivityIdTokenListener(
                                id,
                                activity,
                                context
                            )
                        )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A show_pro_page_design value equal to ProRedesign1 opens Redesign1HomeProActivity; any other
     * value, including old, opens OldProVersionActivity. Every branch assigns intent, so it is
     * never null when startActivity runs.
     */
    fun openProPage(context: Context) {
        var intent: Intent? = null
        if (RemoteConfigHelper.remoteConfig.getString("show_pro_page_design") == "old") {
            intent = Intent(context, OldProVersionActivity::class.java)
        } else {
            if (RemoteConfigHelper.remoteConfig.getString("show_pro_page_design") == "ProRedesign1") {
                intent = Intent(context, Redesign1HomeProActivity::class.java)
            } else
                intent = Intent(context, OldProVersionActivity::class.java)
        }
        context.startActivity(intent)
    }

}
