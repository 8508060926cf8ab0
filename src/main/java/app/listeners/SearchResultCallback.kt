/*
 * Builds the search screen from one search page response, filling five lists in turn. These are
 * saved history, highlighted sub-categories as wrapping chips, categories filtered by profile
 * type, WhatsApp sticker categories filtered by sub-industry, and animated video categories with
 * the user's own sub-industry first. Each list gets its own selection handler bound to the
 * activity. The last three hide their title and list when their input is empty. A null response or
 * payload leaves the screen untouched, and both error callbacks do nothing.
 */
package app.listeners

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.sticker.ui.adapter.StickerCategoryAdapter
import app.ui.adapter.CategoryAdapter3
import app.ui.adapter.HighlightCategoryAdapter
import app.ui.adapter.LottieCategoryAdapter
import app.ui.adapter.SearchCategoryAdapter
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.SearchPageResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.gson.Gson

class SearchResultCallback(private val activity: SearchActivity) : ApiCallback<SuperResponse<SearchPageResponse>>() {

    override fun onSuccess(response: SuperResponse<SearchPageResponse>?) {
        if (response != null) {
            // The payload is cast to a nullable type, so a null payload skips all five sections.
            val searchPageResponse = response.response as SearchPageResponse?
            if (searchPageResponse != null) {
                val subCategory = searchPageResponse.subCategoryList

                val historyRecyclerView: RecyclerView = activity.findViewById(R.id.historyRecyclerView)
                historyRecyclerView.layoutManager = LinearLayoutManager(activity)
                // History comes from the activity's saved searches rather than from this response,
                // and it is rebuilt on every successful call.
                val subCategoryModelList = activity.loadSearchHistory()
                historyRecyclerView.adapter = SearchCategoryAdapter(
                    subCategoryModelList,
                    SearchSelectionListener(activity)
                )

                val highLightCategoryRecyclerView: RecyclerView = activity.findViewById(R.id.highLightCategoryRecyclerView)
                // ChipsLayoutManager wraps the highlighted sub-categories into horizontal rows of
                // chips, with ZeroIntFunction.INSTANCE passed as the gravity resolver.
                val layoutManager = ChipsLayoutManager.newBuilder(activity)
                    .setChildGravity(Gravity.NO_GRAVITY)
                    .setScrollingEnabled(true)
                    .setGravityResolver(ZeroIntFunction.INSTANCE)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .build()
                highLightCategoryRecyclerView.layoutManager = layoutManager
                highLightCategoryRecyclerView.adapter = HighlightCategoryAdapter(
                    subCategory,
                    SearchCategoryHandler(activity)
                )

                val categories = mutableListOf<GetCategoryModel>()
                // If ProfileType is unset, userIndustry is null, and only categories whose type is
                // null or Both pass the filter.
                val data: String? = getStringValue("ProfileType")
                // Politician profiles see the same categories as personal ones
                val userIndustry: String? = if ("Politician" == data) "Personal" else data
                searchPageResponse.categoryList?.let { categoryList ->
                    for (category in categoryList) {
                        // Admin-only categories are dropped first. Of the rest, a category stays
                        // when its type is null, is Both, or equals userIndustry. For example,
                        // with ProfileType Politician a Personal category stays, while a category
                        // of any other type is dropped.
                        if (category.adminOnly) continue
                        if (category.type == null || category.type == "Both" || category.type == userIndustry) {
                            categories.add(category)
                        }
                    }
                }

                // This branch only hides the section, and the other branch does not set it
                // VISIBLE.
                if (categories.isEmpty()) {
                    activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.GONE
                } else {
                    val categoryRecyclerView: RecyclerView = activity.findViewById(R.id.categoryRecyclerView)
                    categoryRecyclerView.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // The filtered list is copied into a new ArrayList for the adapter.
                    categoryRecyclerView.adapter = CategoryAdapter3(
                        ArrayList(categories),
                        CategorySelectAction(activity)
                    )
                }

                val stickerCategoryList = searchPageResponse.whatsAppCategoryList
                // Visibility depends on the raw list, and the sub-industry filter runs only after
                // the section is shown. The adapter can therefore receive an empty list.
                if (stickerCategoryList.isEmpty()) {
                    activity.findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).visibility = View.VISIBLE
                    // User data is loaded from the activity only when there are sticker categories
                    // to filter.
                    val brandModel = activity.loadUserData()
                    val stickers = mutableListOf<WhatsappCategoryList>()
                    for (list in stickerCategoryList) {
                        // An entry without a sub-industry is kept for everyone. Any other entry
                        // must match the sub-industry in the loaded user data.
                        if (list.subIndustryId == null || list.subIndustryId == brandModel.subIndustryId)
                            stickers.add(list)
                    }
                    val whatsAppStickerRecyclerView: RecyclerView = activity.findViewById(R.id.whatsAppStickerRecyclerView)
                    whatsAppStickerRecyclerView.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    whatsAppStickerRecyclerView.adapter = StickerCategoryAdapter(
                        stickers,
                        SearchCategoryHandler2(activity)
                    )
                }

                val lottieCategoryList = searchPageResponse.lottieCategoryList
                if (lottieCategoryList.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.animatedVideos).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).visibility = View.VISIBLE
                    // User data is parsed with Gson from the stored UserData JSON, and the lookup
                    // below reads its subIndustryId.
                    val userData = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                    // The user's own sub-industry category is moved to the front
                    val usersSubIndustryPosition = (lottieCategoryList)
                        .indices.find { lottieCategoriesIndex ->
                            lottieCategoryList[lottieCategoriesIndex].subIndustryId == userData.subIndustryId
                        } ?: -1
                    val sortedList = mutableListOf<LottieVideosLayoutCategories>()
                    if (usersSubIndustryPosition != -1) {
                        sortedList.add(lottieCategoryList[usersSubIndustryPosition])
                        // The removal works on a mutable copy, so the response's own list is left
                        // as it is.
                        sortedList.addAll(lottieCategoryList.toMutableList().run {
                            removeAt(usersSubIndustryPosition)
                            return@run this
                        })
                    } else {
                        sortedList.addAll(lottieCategoryList)
                    }

                    val animatedVideoRecyclerView: RecyclerView = activity.findViewById(R.id.animatedVideoRecyclerView)
                    animatedVideoRecyclerView.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    animatedVideoRecyclerView.adapter = LottieCategoryAdapter(
                        sortedList,
                        false,
                        SearchCategoryClickHandler(activity)
                    )
                } else {
                    activity.findViewById<TextView>(R.id.animatedVideos).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).visibility = View.GONE
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
