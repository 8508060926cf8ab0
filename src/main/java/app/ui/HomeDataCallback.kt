/*
 * Turns a successful home-calendar response into the fragment's feed and, once per fragment, its
 * festival styling. All state lives on the fragment: onSuccess appends to allLottieItems, filters
 * advertisements by sub-industry, membership type, state and pricing plan, then rebuilds
 * allLottieItems with those ads spliced in at fixed positions before calling loadNextPage(1). Ad
 * positions are indices into the finished feed, so every feed append must happen before the
 * splice. The festival part reads festivalThemes[0], changes views and adapter colours, and fills
 * rvFestiveTheme from its own list. Validation and message errors are ignored.
 */
package app.ui

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.ui.adapter.HomeAdapter
import app.util.DeepLinkHandler
import app.util.getStringValue
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.HomeCalenderData
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * Builds the home feed by appending to fragment.allLottieItems, which is not cleared first. The order
 * is pinned items, header, matching sub-categories, a label string, shuffled content, then a
 * second label, with ads interleaved. The festival theme is applied after that, at most once.
 */
class HomeDataCallback(private val fragment: NewHomeFragment) : ApiCallback<SuperResponse<HomeCalenderData>>() {
    override fun onSuccess(response: SuperResponse<HomeCalenderData>?) {
        val result = response as SuperResponse<HomeCalenderData>?
        if (!fragment.isAdded) return
        // featuredItems are spread element by element, whereas templateCategories below is added
        // as a single element that holds the whole list.
        fragment.allLottieItems.addAll(fragment.featuredItems)
        if (fragment.templateCategories.isNotEmpty())
            fragment.allLottieItems.add(fragment.templateCategories)
        (result?.response as HomeCalenderData?).let {
            if (it != null) {
                // A sub-category is kept when its subIndustryId is null or equals the brand's; if
                // brandDetails is null, only entries with a null subIndustryId pass. Kept entries
                // are marked with isStatus "1".
                it.industrySubCategory?.forEach { model ->
                    if (model.subIndustryId != null && model.subIndustryId != fragment.brandDetails?.subIndustryId) return@forEach
                    model.isStatus = "1"
                    fragment.allLottieItems.add(model)
                }
            }
        }
        fragment.allLottieItems.add(fragment.getString(R.string.preffered_offering_ctas))
        // Collects stickers, lottie categories, template categories and the fragment's industry
        // categories. All but templateCategory use the same sub-industry rule as above, so a null
        // brand keeps only null-id entries.
        val mList: MutableList<Any> = ArrayList()
        val stickersList = (result?.response as HomeCalenderData?)?.whatsappStickerCategory?.filter {
            it.subIndustryId == null || it.subIndustryId == fragment.brandDetails?.subIndustryId
        }
        if (stickersList != null)
            mList.addAll(stickersList)

        val videosList = (result?.response as HomeCalenderData?)?.lottieCategory?.filter {
            it.subIndustryId == null || it.subIndustryId == fragment.brandDetails?.subIndustryId
        }
        if (videosList != null)
            mList.addAll(videosList)
        val catData = (result?.response as HomeCalenderData?)?.templateCategory
        if (catData != null)
            mList.addAll(catData)
        if (fragment.industryCategories.isNotEmpty())
            mList.addAll(fragment.industryCategories.filter {
                it.subIndustryId == null || it.subIndustryId == fragment.brandDetails?.subIndustryId
            })
        // Shuffling reorders this block on every successful response, so its items, and the ads
        // placed next to them, change position between loads.
        mList.shuffle()
        fragment.allLottieItems.addAll(mList)
        // getString needs an attached fragment, which is checked again here before the trailing
        // label.
        if (fragment.isAdded)
            fragment.allLottieItems.add(fragment.getString(R.string.free_forever))
        val advertisements = (result?.response as HomeCalenderData?)?.advertisements

        // An ad passes when three checks hold. Its subIndustry must be null or have a string form
        // equal to the brand's subIndustryId. Its membershipType must be "both" or the stored
        // user_membership_type. Its stateName must be null or match the brand's state, ignoring
        // case. Example: an ad with membershipType "both", no subIndustry and stateName "GOA"
        // passes for a brand in state "Goa". Without a response or advertisements, ads stays null
        // and no ads are spliced in.
        val ads = if (result == null || advertisements == null || (result.response as HomeCalenderData?) == null) null
        else advertisements.filter {
            // First check industry match (common to all ads)
            if (it.subIndustry != null && it.subIndustry?.toString() != fragment.brandDetails?.subIndustryId) {
                return@filter false
            }

            // Then check membership type
            when (it.membershipType) {
                "both", getStringValue("user_membership_type") -> {
                    // For a matching membership type the state name must match as well
                    it.stateName == null || it.stateName.equals(
                        fragment.brandDetails?.stateName,
                        ignoreCase = true
                    )
                }

                else -> false
            }
        }

        // Ads without a pricingPlan are always kept. Otherwise the plan string is split on commas
        // with no trimming, so "gold,silver" matches a stored plan of "silver" but "gold, silver"
        // does not. A free subscribePlan on DeepLinkHandler keeps the ad whatever its plans.
        val listWithoutPlan = arrayListOf<Advertisement>()
        ads?.forEach {
            if (it.pricingPlan != null) {
                val plans = it.pricingPlan?.split(",")
                Log.e("plans", "plans $plans")
                if (plans?.contains(getStringValue("user_membership_plan")) == true
                    || DeepLinkHandler.subscribePlan?.membershipType == "free"
                ) listWithoutPlan.add(it)
            } else listWithoutPlan.add(it)
        }
        RemoteConfigHelper.remoteConfig.getLong("admob_banner_list_repeat")
        val bannerRepeat =
            4
        Log.e("NewHomeFragment", "ads sequenc  $bannerRepeat")
        val newList: MutableList<Any> = mutableListOf()
        val adsList = arrayListOf<Advertisement>()
        adsList.addAll(listWithoutPlan)
        var adsIndex = 0
        // Indices are those of the feed before insertion. Index 0 needs its own test because (0 -
        // 2) % 4 is -2 in Kotlin. Ads therefore go before items 0, 2, 6, 10 and so on until
        // adsList runs out. Example: ten items and two ads put one ad before item 0 and one before
        // item 2, twelve entries in all.
        fragment.allLottieItems.forEachIndexed { index, item ->
            if ((index == 0) || index == 2 || (index - 2) % bannerRepeat == 0) {
                if (adsList.size > adsIndex) {
                    newList.add(adsList[adsIndex])
                    adsIndex++
                }
            }
            newList.add(item)
        }
        // The same list object is cleared and refilled rather than replaced, so anything holding a
        // reference to allLottieItems sees the merged order.
        fragment.allLottieItems.clear()
        fragment.allLottieItems.addAll(newList)

        // Called only after the merged feed with ads is in place.
        fragment.loadNextPage(1)

        val festivalThemes =
            (result?.response as HomeCalenderData?)?.festivalThemes

        //apply festival theme
        if (!fragment.festivalShown) {
            // The flag is set before any view work. A later response therefore never retries the
            // theme, even if this attempt threw or found no themes.
            fragment.festivalShown = true
            if (fragment.context != null) {
                // Any exception stops the setup at that point and is ignored. The views changed so
                // far stay changed.
                try {
                    // Any non-empty theme list shows the frame; only the first theme's values are
                    // read below.
                    if (!festivalThemes.isNullOrEmpty()) {
                        fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.frameFestival)
                            .visibility = View.VISIBLE
                        // A separate list for rvFestiveTheme that shadows the feed's mList; its
                        // items are never added to allLottieItems.
                        val mList: MutableList<Any> = ArrayList()
                        val imgOverlay = RemoteConfigHelper.remoteConfig.getString("festival_bottom_image")

                        // Unless the remote value is "none", remote config supplies both images
                        // and both animations, and the theme's own images are not used. With
                        // "none", festivalThemes[0] supplies them, and a null nameLottie or
                        // topLottie leaves that animation view untouched.
                        if (imgOverlay != "none") {
                            Glide.with(fragment.requireContext())
                                .load(imgOverlay)
                                .into(fragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgFestiveBg))


                            Glide.with(fragment.requireContext())
                                .load(
                                    RemoteConfigHelper.remoteConfig
                                        .getString("festival_top_image")
                                )
                                .into(fragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.festivalTopImage))

                            fragment.loadSplashAnimation(
                                RemoteConfigHelper.remoteConfig
                                    .getString("festival_name_lottie"),
                                fragment.requireView().findViewById(com.alvovan.adbanao.R.id.festivalLottieView)
                            )
                            fragment.loadSplashAnimation(
                                RemoteConfigHelper.remoteConfig
                                    .getString("festival_top_lottie"),
                                fragment.requireView().findViewById(com.alvovan.adbanao.R.id.topFestivalLottieView)
                            )
                        } else {

                            Glide.with(fragment.requireContext())
                                .load(festivalThemes[0].background_img)
                                .into(fragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgFestiveBg))


                            Glide.with(fragment.requireContext())
                                .load(festivalThemes[0].festivalTopImage)
                                .into(fragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.festivalTopImage))

                            festivalThemes[0].nameLottie?.let { it1 ->
                                fragment.loadSplashAnimation(
                                    it1,
                                    fragment.requireView()
                                        .findViewById(com.alvovan.adbanao.R.id.festivalLottieView)
                                )
                            }
                            festivalThemes[0].topLottie?.let { it1 ->
                                fragment.loadSplashAnimation(
                                    it1,
                                    fragment.requireView().findViewById(
                                        com.alvovan.adbanao.R.id.topFestivalLottieView
                                    )
                                )
                            }
                        }

                        // These steps run in both branches. They show the festival sections,
                        // remove the list background, and switch the header texts and filter icon
                        // to actual_black.
                        fragment.requireView()
                            .findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.topFestivalLottieView).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerForYou)
                            .background = null
                        fragment.requireView()
                            .findViewById<View>(com.alvovan.adbanao.R.id.festivalTopSection).visibility =
                            View.VISIBLE
                        fragment.requireView()
                            .findViewById<ImageView>(com.alvovan.adbanao.R.id.festivalTopImage)
                            .visibility =
                            View.VISIBLE

                        fragment.requireView()
                            .findViewById<TextView>(com.alvovan.adbanao.R.id.labelCurrentBusinessName).setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.actual_black
                                )
                            )

                        fragment.requireView()
                            .findViewById<TextView>(com.alvovan.adbanao.R.id.addressTextView).setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.actual_black
                                )
                            )
                        fragment.requireView()
                            .findViewById<TextView>(com.alvovan.adbanao.R.id.txtLearn).setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.actual_black
                                )
                            )
                        fragment.requireView()
                            .findViewById<ImageView>(com.alvovan.adbanao.R.id.filterImageView).setColorFilter(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.actual_black
                                )
                            )
                        // Both adapters switch to dark text and rebind; isDarkMode takes
                        // festivalShown, which is already true at this point.
                        fragment.homeSubCategoryAdapter?.useDarkText = true
                        fragment.homeSubCategoryAdapter?.notifyDataSetChanged()
                        fragment.templateAdapter?.isDarkMode = fragment.festivalShown

                        fragment.templateAdapter?.notifyDataSetChanged()

                        // A malformed backgroundColor is logged here and does not stop the festive
                        // list setup that follows. Other failures jump to the outer catch instead.
                        try {
                            fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.frameFestival)
                                .setBackgroundColor(
                                    Color.parseColor(
                                        festivalThemes[0].backgroundColor
                                    )
                                )
                        } catch (e: Exception) {
                            Log.e("NewHomeFragment", "festival background colour", e)
                        }

                        // Festive rows are added in this order with no shuffle. First come
                        // industry sub-categories filtered by sub-industry and marked "1", then
                        // all subCategory entries marked "0" with no filter, then filtered
                        // stickers and lottie categories.
                        festivalThemes[0].industrySubCategory?.forEach { model ->
                            if (model.subIndustryId != null && model.subIndustryId != fragment.brandDetails?.subIndustryId) return@forEach
                            model.isStatus = "1"
                            mList.add(model)
                        }
                        festivalThemes[0].subCategory?.forEach { model ->
                            model.isStatus = "0"
                            mList.add(model)
                        }

                        festivalThemes[0].whatsappStickerCategory?.filter {
                            it.subIndustryId == null || it.subIndustryId == fragment.brandDetails?.subIndustryId
                        }?.let { mList.addAll(it) }


                        festivalThemes[0].lottieCategory?.filter {
                            it.subIndustryId == null || it.subIndustryId == fragment.brandDetails?.subIndustryId
                        }?.let { mList.addAll(it) }

                        // rvFestiveTheme gets a vertical LinearLayoutManager and a HomeAdapter
                        // over the festive list.
                        fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rvFestiveTheme)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rvFestiveTheme)
                            .layoutManager = LinearLayoutManager(fragment.context)
                        fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rvFestiveTheme)
                            .adapter =
                            HomeAdapter(
                                mList,
                                fragment.requireContext(),
                                fragment.requireActivity(),
                                true,
                                fragment
                            )
                    } else
                        fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.frameFestival)
                            .visibility = View.GONE
                    // Runs for every theme list. Null themes give a transparent colour. An empty
                    // list throws on get(0), the outer catch swallows it, and the frame stays
                    // hidden. Otherwise the first theme's colour is parsed again, and a malformed
                    // value also ends in the outer catch.
                    fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.frameFestival)
                        .setBackgroundColor(
                            Color.parseColor(
                                festivalThemes?.get(0)?.backgroundColor ?: "#00000000"
                            )
                        )
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * Both error paths do nothing, so allLottieItems and the views keep their previous state.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}
