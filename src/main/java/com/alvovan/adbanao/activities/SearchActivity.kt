/*
 * Serves a search screen: text typed in et_search is debounced and handed to SearchTextConsumer,
 * while the browse sections show only while the box is empty. Picks from the results leave through
 * companion helpers that take the activity as an argument. A category returns its id to the
 * caller, while a sub-industry updates the stored brand profile and then opens either template
 * download or a subcategory list. Speech results come back through onActivityResult and are
 * written into the same box, so they flow into the same debounced stream. The subscription lives
 * in searchDisposable from onCreate until onDestroy disposes it.
 */
package com.alvovan.adbanao.activities

import app.collage.template.download.FileDownloader
import android.view.inputmethod.InputMethodManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseImageActivity
import app.listeners.SearchNonEmptyFilter
import app.listeners.SearchCategoryCompleteListener
import app.listeners.SearchInsetsListener
import app.listeners.SearchTextConsumer
import app.listeners.SearchTextWatcher
import app.listeners.SearchTokenListener
import app.listeners.SearchUserTokenListener
import app.listeners.SearchSpeechOrClearClickListener
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

class SearchActivity : BaseImageActivity(), SubcategoryListActivity.TemplateSelectionListener {
    /**
     * Request code that onActivityResult checks before reading speech recognition results; results
     * with any other code are ignored there.
     */
    @JvmField val speechRequestCode = 223

    /**
     * Receiver for a template picked further down the flow; it is held in the static
     * templateListener rather than per instance.
     */
    interface TemplateSelectionListener {
        fun onTemplateSelected(template: GetTemplatesModel)
    }

    companion object {
        /**
         * Static, so it outlives any one SearchActivity; onTemplateSelected forwards to it and
         * does nothing when it is null.
         */
        @JvmField var templateListener: TemplateSelectionListener? = null

        /**
         * Reads the stored brand profile fresh, moves it to the new sub-industry's messaging topic
         * and edits it in memory; the navigation at the end happens whether or not the device is
         * online.
         */
        fun onSubIndustrySelected(activity: SearchActivity, subcategory: GetSubCategoryModel, template: GetTemplatesModel?) {

            var myBrandObj = activity.loadUserData()
            // Leaves the previous industry_<id> topic first, so the user stays only in the current
            // industry's topic; this is skipped when no earlier id was stored.
            myBrandObj.subIndustryId?.let {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("industry_$it")
            }
            FirebaseMessaging.getInstance().subscribeToTopic("industry_${subcategory.subIndustryId}")

            myBrandObj.profile_type = subcategory.industry
            myBrandObj.subIndustryName = subcategory.subIndustryName
            myBrandObj.subIndustryId = subcategory.subIndustryId

            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, the active network counts as connected if it has Wi-Fi,
            // cellular or Ethernet transport; older releases fall back to NetworkInfo.isConnected.
            // A missing active network gives false on both paths.
            val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork: NetworkCapabilities? = cm.getNetworkCapabilities(cm.activeNetwork)
                activeNetwork?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                cm.activeNetworkInfo?.isConnected ?: false
            }

            // Only when online is the edited profile prepared and passed with the ID token to
            // SearchUserTokenListener; offline, the edits stay in this local object.
            if (isConnected) {
                myBrandObj.brand_id = myBrandObj.id.toString()
                myBrandObj.isPrimary = 1
                // A list holding just one empty string is cleared to null, so [""] becomes null,
                // while [] or ["en"] stay as they are.
                myBrandObj.templatePreferLanguageList = myBrandObj.templatePreferLanguageList?.let { list ->
                    if (list.size == 1 && list.first().isEmpty()) null else list
                }
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    SearchUserTokenListener(myBrandObj, activity)
                )
            }

            // With a template the user goes straight to download; without one the subcategory list
            // opens with back_change_industry set to true.
            if (template != null) {
                activity.openTemplateDownload(template)
            } else {
                activity.openSubcategoryList(subcategory,true)
            }
        }

        /**
         * Ends the search by returning category_id with RESULT_OK to whichever screen started this
         * one for a result, then finishes.
         */
        fun onCategorySelected(activity: SearchActivity, category: GetCategoryModel) {
            val categoryName = category.event_name
            FirebaseAnalytics.getInstance(activity)?.logEvent(
                "search_page_category",
                Bundle().apply { putString("search_category_name", categoryName) }
            )
            val intent = Intent().apply {
                putExtra("category_id", category.categoryId)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * Logs the layout name and opens the Lottie category screen; unlike onCategorySelected,
         * this does not finish the search screen.
         */
        fun onLottieCategoryClicked(activity: SearchActivity, lottieCategory: LottieVideosLayoutCategories) {
            FirebaseAnalytics.getInstance(activity)?.logEvent(
                "search_click_lottie",
                Bundle().apply { putString("search_lottie", lottieCategory.layout_name) }
            )
            val intent = Intent(activity, LottieCategoryVideoActivity::class.java).apply {
                putExtra("lottie_category", lottieCategory)
            }
            activity.startActivity(intent)

        }

        /**
         * The loader is shown before the asynchronous ID token request, so it is up while
         * SearchCategoryCompleteListener waits; with no signed-in user no request is made.
         */
        fun showLoaderAndLoadWhatsappCategories(activity: SearchActivity, item: WhatsappCategoryList ) {
            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SearchCategoryCompleteListener(activity, item))
        }

    }

    /**
     * Called by SubcategoryListActivity after openSubcategoryList registered this instance; it
     * forwards the template and closes search.
     */
    override fun onTemplateSelected(template: GetTemplatesModel) {
        templateListener?.onTemplateSelected(template)
        finish()
    }

    fun hideKeyboard(activity: Activity) {
        // Without a focused view there is no window token to pass, so the method returns without
        // hiding anything.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun loadSearchHistory(): List<GetSubCategoryModel> {
        // History is kept as a JSON array under business_ad_search_history, and an empty stored
        // string gives an empty list. The type token supplies the element type that generic
        // erasure would otherwise lose.
        val stringValue = getStringValue("business_ad_search_history")
        return if (stringValue != "")
            Gson().fromJson<List<GetSubCategoryModel>>(
                stringValue,
                SubcategoryListTypeToken().type
            )
        else emptyList()

    }


    fun loadUserData(): UploadBrandDetailsModel {
        // Parses the UserData JSON into a new object on each call; nothing here writes edits to
        // that object back to storage.
        return Gson().fromJson(getStringValue(
            "UserData"), UploadBrandDetailsModel::class.java)

    }

    /**
     * Click handler for iv_search_back; it runs the default back handling and then finish().
     */
    fun onBackClicked(view: View) {
        super.onBackPressed()
        finish()
    }

    fun openSubcategoryList(subcategory: GetSubCategoryModel, changeIndustry: Boolean) {
        val name = subcategory.sub_category_name
        FirebaseAnalytics.getInstance(this)?.logEvent(
            "category_view_all",
            Bundle().apply { putString("category_view_all_name", name) }
        )

        val intent = Intent(
            this,
            if (subcategory.cartoonCategory != null && subcategory.cartoonCategory == 1)
                CartoonSubcategoryListActivity::class.java
            else
                SubcategoryListActivity::class.java
        )

        intent.apply {
            // An isStatus of "1" marks a poster-only subcategory; any other value, including null,
            // passes false.
            putExtra("poster_only_subcategory", subcategory.isStatus == "1")
            putExtra("category_name", subcategory.sub_category_name)
            putExtra("subcategory_id", subcategory.subCategory_id)
            // is_crm_user and user_obj are copied from the intent that launched this screen,
            // defaulting to false and null.
            putExtra("is_crm_user", getIntent().getBooleanExtra("is_crm_user", false))
            putExtra("user_obj", getIntent().getStringExtra("user_obj"))
            if (subcategory.cartoonCategory != null && subcategory.cartoonCategory == 0 && this@SearchActivity.intent.hasExtra("from")) {
                SubcategoryListActivity.templateListener = this@SearchActivity
                putExtra("from", "crcreateFeed")
            }
            putExtra("back_change_industry", changeIndustry)
        }

        startActivity(intent)
    }


    fun openTemplateDownload(template: GetTemplatesModel) {
        // Download starts from a predefined template, with the stored UserId attached.
        val intent = Intent(this, DownloadTemplateImageActivity::class.java).apply {
            putExtra("user_id", getStringValue("UserId"))
            putExtra("is_using_predefine_template", true)
            putExtra("template", template)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first recognised phrase is used, which is the most likely one in
            // RecognizerIntent's ordering; null or empty results leave the box unchanged.
            if (!result.isNullOrEmpty()) {
                val spokenText = result.first()
                val etSearch = findViewById<EditText>(R.id.et_search)
                // setText fires the text watcher and the debounced search stream just as typing
                // would; the cursor is then moved to the end.
                etSearch.setText(spokenText)
                etSearch.setSelection(etSearch.text.length)
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)



        // The insets listener on rl_main_search is installed only on API 35 and above; older
        // releases keep the default inset handling.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rl_main_search), SearchInsetsListener())
        }


        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener{view -> onBackClicked(view)}
        findViewById<ImageView>(R.id.iv_search_cancel).setOnClickListener(SearchSpeechOrClearClickListener(this))
        // When open_ttx_dialog is true, a tap on iv_search_cancel is simulated, so its listener
        // runs as soon as the screen opens.
        if (intent.hasExtra("open_ttx_dialog") && intent.getBooleanExtra("open_ttx_dialog", false)) {
            findViewById<ImageView>(R.id.iv_search_cancel).performClick()
        }

        val etSearch = findViewById<EditText>(R.id.et_search)

        // A query reaches SearchTextConsumer only after 500 ms with no text change, only if
        // SearchNonEmptyFilter passes it and only if it differs from the last emitted query;
        // delivery is on the main thread. Example: if "ab" is emitted and the user then types "c"
        // and deletes it within 500 ms, the new "ab" is dropped as a repeat.
        searchDisposable = FileDownloader.textChanges(etSearch).debounce(500L, TimeUnit.MILLISECONDS).filter(SearchNonEmptyFilter.INSTANCE).distinctUntilChanged().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            SearchTextConsumer(this),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        // The watcher runs alongside the stream, so it sees every keystroke without the 500 ms
        // delay.
        etSearch.addTextChangedListener(SearchTextWatcher(this))

        // The browse sections are shown while the box is empty, and rv_search shows in the
        // opposite case. rv_search is hidden with INVISIBLE, which keeps its layout space, while
        // the others are hidden with GONE.
        findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).isVisible = etSearch.text.isEmpty()
        findViewById<RecyclerView>(R.id.historyRecyclerView).isVisible = etSearch.text.isEmpty()
        findViewById<RecyclerView>(R.id.categoryRecyclerView).isVisible = etSearch.text.isEmpty()
        findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).isVisible = etSearch.text.isEmpty()
        findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).isVisible = etSearch.text.isEmpty()
        findViewById<TextView>(R.id.textViewTrending).isVisible = etSearch.text.isEmpty()
        findViewById<TextView>(R.id.exploreCategoryTextView).isVisible = etSearch.text.isEmpty()
        findViewById<TextView>(R.id.whatsAppStickerTextView).isVisible = etSearch.text.isEmpty()
        findViewById<TextView>(R.id.animatedVideos).isVisible = etSearch.text.isEmpty()
        findViewById<RecyclerView>(R.id.rv_search).isInvisible = etSearch.text.isEmpty()

        // WhatsApp sticker and animated video sections stay hidden
         findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.GONE
         // These assignments come after the empty-text toggles above, so they win; moving them
         // earlier would let the toggles show these sections again.
         findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).visibility = View.GONE

         findViewById<TextView>(R.id.animatedVideos).visibility = View.GONE
         findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).visibility = View.GONE


        // SearchTokenListener receives the signed-in user's ID token; with no current user, no
        // listener is attached.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            SearchTokenListener(this)
        )
    }

    /**
     * Holds the search subscription from onCreate; disposing it in onDestroy stops debounced
     * results from reaching a destroyed activity.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    override fun onDestroy() {
        // Disposed and cleared before super.onDestroy, so a repeated call does nothing.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
