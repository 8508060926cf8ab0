/*
 * Handles the search reply for SearchActivity by merging regular subcategories, industry
 * subcategories, WhatsApp sticker categories and Lottie categories into one mixed list, ranking
 * it, and showing it in rv_search or in an empty state. Industry entries are narrowed using the
 * subIndustryId of the parsed user profile, and every subcategory of that sub-industry is moved to
 * the top. The remote-config flag "new_search_design" picks the display path: the new one hands
 * the list to a SearchResultsUpdater and starts template prefetches, while the old one binds a
 * SearchCategoryAdapter directly. Every callback path hides the rl_searchLoader spinner.
 */
package app.listeners

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.SortTemplateRepo
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.ui.adapter.SearchCategoryAdapter
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SearchCategory
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import kotlin.jvm.internal.Ref

/**
 * query is used only to build the relevance comparator that orders the merged list.
 */
class SubCategorySearchResultCallback(
    private val activity: SearchActivity,
    private val query: String
) : ApiCallback<SuperResponse<SearchCategory>>() {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: SuperResponse<SearchCategory>?) {
        val response = data as SuperResponse<SearchCategory>?
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
        // The loader is hidden before this check, so a null reply still clears the spinner but
        // leaves whatever rv_search already showed.
        if (response == null) return

        // Typed as Any because it mixes GetSubCategoryModel items with the sticker and Lottie
        // category entries added further down.
        val mergedSearchResults = ArrayList<Any>()

        (response.response as SearchCategory?)?.subCategoryList?.let { subCategoryList ->
            val regularCategories = subCategoryList
                .filter { (it as GetSubCategoryModel).subCategory_id != "3900" }
                .onEach { model -> model.active = "0" }
                .toMutableList() as ArrayList<GetSubCategoryModel>
            // filter keeps the same model objects, so setting active to "0" also changes them
            // inside response.subCategoryList, which the prefetch branch reads later; the "3900"
            // entry is left out of this merged list only.
            mergedSearchResults.addAll(regularCategories)
        }

        (response.response as SearchCategory?)?.let { searchCategory ->
            searchCategory.industrySubCategoryList?.forEach { model ->
                model.active = "1"
            }
        }

        // CRM users carry their profile JSON in the launching intent; everyone else uses the
        // stored "UserData" value.
        val userDataJson = if (activity.intent.getBooleanExtra("is_crm_user", false))
            activity.intent.getStringExtra("user_obj")
        else
            getStringValue("UserData")

        // The non-null cast throws if parseJsonAs returns null, so onSuccess stops here with the
        // loader already hidden and no results shown.
        val userObj = AppUtils.parseJsonAs(userDataJson, UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel

        var categoryModelsWithSubCategories: List<GetSubCategoryModel>? = null
        (response.response as SearchCategory?)?.let { searchCategory ->
            searchCategory.industrySubCategoryList?.let { industrySubCategoryList ->
                categoryModelsWithSubCategories = industrySubCategoryList
                    .filter { model ->
                        val filterValueModels = searchCategory.industrySubCategoryList!!
                            .filter { model1 -> model.sub_category_name.lowercase() == model1.sub_category_name.lowercase() }
                        // Names are compared case-insensitively. If "Bakery" appears with
                        // subIndustryId A and B and the user has A, only the A entry survives; if
                        // the user has C, both stay. A name seen once is always kept.
                        if (filterValueModels.size > 1) {
                            val containsCurrentSubIndustry = filterValueModels.any { model1 -> model1.subIndustryId == userObj.subIndustryId }
                            if (containsCurrentSubIndustry) {
                                model.subIndustryId == userObj.subIndustryId
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    }
            }
        }

        // The !! is needed because the var is captured by a lambda and cannot be smart-cast.
        if (categoryModelsWithSubCategories != null) mergedSearchResults.addAll(categoryModelsWithSubCategories!!)

        // The profile type is compared but the result does not affect the list
        getStringValue("ProfileType") == "Politician"
        (response.response as SearchCategory?)?.let { mergedSearchResults.addAll(it.whatsAppStickerCategoryList ?: listOf()) }
        (response.response as SearchCategory?)?.let { mergedSearchResults.addAll(it.lottieCategoryList ?: listOf()) }

        if (mergedSearchResults.size > 1) {
            // A list of zero or one item is left in insertion order.
            mergedSearchResults.sortWith(SearchRelevanceComparator2(query))
        }

        // Only runs when industry subcategories came back, but it moves any GetSubCategoryModel
        // with a matching subIndustryId, including regular ones.
        if (!(response.response as SearchCategory?)?.industrySubCategoryList.isNullOrEmpty()) {
            val relatedSubCategories = mergedSearchResults
                .filterIsInstance<GetSubCategoryModel>()
                .filter { it.subIndustryId == userObj.subIndustryId }

            mergedSearchResults.removeAll(relatedSubCategories)
            // removeAll followed by addAll at index 0 moves the matches to the front and keeps
            // their relative order from the sort.
            mergedSearchResults.addAll(0, relatedSubCategories)
        }

        if (RemoteConfigHelper.remoteConfig.getBoolean("new_search_design")) {
            val subcategoryList = (response.response as SearchCategory?)?.subCategoryList ?: ArrayList()
            val industrysubCategoryList = (response.response as SearchCategory?)?.industrySubCategoryList ?: ArrayList()

            if (mergedSearchResults.isNotEmpty()) {
                // At most ten ids per list are prefetched; with 25 regular and 4 industry
                // subcategories, 10 and 4 ids are requested.
                val maxResults = subcategoryList.size.coerceAtMost(10)
                val maxResults1 = industrysubCategoryList.size.coerceAtMost(10)
                // The single IntRef and updater below are shared by both prefetch calls. This
                // branch sets no adapter itself; mergedSearchResults goes only to the updater.
                val ref = Ref.IntRef()
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE
                // The height is raw pixels, not dp: a 2340 px tall display gives 2240 px.
                activity.findViewById<RecyclerView>(R.id.rv_search).layoutParams.height =
                    heightPixels - 100
                activity.findViewById<RecyclerView>(R.id.rv_search).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

                val searchResultsUpdater = SearchResultsUpdater(
                    ref, activity, mergedSearchResults
                )

                SortTemplateRepo.prefetchTemplates(subcategoryList.take(maxResults).map { it.subCategory_id },
                    page = 1,
                    useDailyEndpoint = false,
                    defaultLanguageAll = false,
                    userDataJson = null,
                    callback = searchResultsUpdater)

                // Industry ids go to the daily endpoint, while the regular ids above do not. Both
                // use the unfiltered response lists, not the deduplicated one.
                SortTemplateRepo.prefetchTemplates(industrysubCategoryList.take(maxResults1).map { it.subCategory_id },
                    page = 1,
                    useDailyEndpoint = true,
                    defaultLanguageAll = false,
                    userDataJson = null,
                    callback = searchResultsUpdater)
            } else {
                // Empty state: hides the results and the discovery sections and shows the empty
                // message, the search icon and the category list.
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.INVISIBLE
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.textViewTrending).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.historyRecyclerView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.animatedVideos).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.VISIBLE
            }
        } else {
            if (mergedSearchResults.isNotEmpty()) {
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val navHeight = metrics.heightPixels
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.rv_search).layoutParams.height =
                    navHeight - 100
                activity.findViewById<RecyclerView>(R.id.rv_search).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                // Each new success builds a fresh adapter over the merged list, replacing any
                // earlier one.
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter =
                    SearchCategoryAdapter(
                        mergedSearchResults,
                        SearchItemClickListener(activity)
                    )
            } else {
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.INVISIBLE
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.textViewTrending).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.historyRecyclerView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.GONE
                activity.findViewById<TextView>(R.id.animatedVideos).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.VISIBLE
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    /**
     * Besides hiding the loader this also closes the keyboard; validationError only hides the
     * loader.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.hideKeyboard(activity)
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}
