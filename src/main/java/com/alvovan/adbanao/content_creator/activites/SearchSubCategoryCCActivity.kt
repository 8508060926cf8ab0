/*
 * Lets the user search subcategories and returns the one picked to the calling screen. Typed text
 * passes through a debounced Rx pipeline into SearchSubCategoryQueryListener, and searchDisposable
 * holds that subscription until onDestroy disposes it. Speech results arrive in onActivityResult
 * and are written into the search box. showResults fills the list and wires its selection
 * callback; picking a subcategory updates the recent searches kept as JSON under
 * "content_creator_search", which loadRecentSearches reads back so they show when the screen
 * opens.
 */
package com.alvovan.adbanao.content_creator.activites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseImageActivity
import app.collage.template.download.FileDownloader
import app.contentcreator.listeners.SearchSubCategoryQueryListener
import app.contentcreator.listeners.SearchTextWatcher
import app.contentcreator.listeners.NonEmptyTextPredicate
import app.contentcreator.listeners.SearchVoiceClickListener
import app.ui.adapter.SearchCategoryAdapter
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class SearchSubCategoryCCActivity : BaseImageActivity()  {
    /**
     * onActivityResult acts only on results returned under this request code.
     */
    @JvmField
    val speechRequestCode = 223
    /**
     * Subclassing TypeToken keeps the List element type available at runtime, which Gson needs to
     * build GetSubCategoryModel items instead of generic maps.
     */
    class SubCategoryListType : TypeToken<List<GetSubCategoryModel>>()

    /**
     * An empty stored string gives an empty list; anything else is parsed as a JSON array, and
     * malformed JSON makes Gson throw.
     */
    fun loadRecentSearches(): List<GetSubCategoryModel> {
        var result : List<GetSubCategoryModel> = listOf()
        val stringValue = getStringValue("content_creator_search")

        if(stringValue != "") {
            result = Gson()
                .fromJson<List<GetSubCategoryModel>>(stringValue, SubCategoryListType().type)
        }
        return result
    }

    /**
     * Calls the base back handling directly, skipping this class's onBackPressed override, then
     * finishes.
     */
    private fun onBackButtonClick(view: View) {
        super.onBackPressed()
        finish()
    }

    /**
     * The list is sized to screen height minus 100 pixels, so 1920 becomes 1820. An empty list
     * only hides the list view; the empty-state text and icon keep whatever visibility they had.
     * Only subcategory selection is acted on, and the other callbacks do nothing.
     */
    fun showResults(results: List<Any>) {
        if(results.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_search).layoutParams.height = height -100
            findViewById<RecyclerView>(R.id.rv_search).layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
            findViewById<RecyclerView>(R.id.rv_search).adapter = SearchCategoryAdapter(results, object :
                SearchCategoryAdapter.SearchCategoryListener {
                override fun onCategorySelected(item: GetCategoryModel) {

                }

                // The pick goes to the front unless contains already finds it by equals, in which
                // case the saved order stays untouched. With six saved, the new entry makes seven
                // and removeAt(6) drops the oldest. The pick is then returned as the
                // "sub_category" extra with RESULT_OK and the screen closes.
                override fun onSubCategorySelected(category: GetSubCategoryModel) {
                    val recentSearches = loadRecentSearches()
                    if (!recentSearches.contains(category)) {
                        val updatedSearches = recentSearches.toMutableList()
                        updatedSearches.add(0, category)
                        // Keep only the six most recent searches
                        if (6 < updatedSearches.size) {
                            updatedSearches.removeAt(6)
                        }
                        saveString("content_creator_search", Gson().toJson(updatedSearches))
                    }
                    val intent = Intent()
                    intent.putExtra("sub_category", category)
                    this@SearchSubCategoryCCActivity.setResult(Activity.RESULT_OK, intent)
                    this@SearchSubCategoryCCActivity.finish()
                }

                override fun onIndustrySelected(item: SubIndustry) {

                }

                override fun onWhatsappCategorySelected(item: WhatsappCategoryList) {

                }

                override fun onLottieVideoSelected(item: LottieVideosLayoutCategories) {

                }

            })
        } else {
            findViewById<RecyclerView>(R.id.rv_search).visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener {
            onBackButtonClick(it)
        }

        findViewById<ImageView>(R.id.iv_search_cancel).setOnClickListener(SearchVoiceClickListener(this))

        // A query is emitted only after 500 ms without typing. It is skipped when empty or equal
        // to the previous query, and it reaches the listener on the main thread. Errors have no
        // handler here and go to RxJava's global error handling.
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_search))
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter(NonEmptyTextPredicate.instance)
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SearchSubCategoryQueryListener(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))

        // The shared search layout also holds category sections; they are hidden so only search
        // results appear.
        findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).visibility = View.GONE

        findViewById<TextView>(R.id.textViewTrending).visibility = View.GONE
        findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.GONE
        findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.GONE
        findViewById<TextView>(R.id.animatedVideos).visibility = View.GONE

        // Before any typing, the list shows saved recent searches.
        val recentSearches = loadRecentSearches()
        showResults(recentSearches)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            // Cancelled or empty recognition leaves the search box unchanged.
            if(results.isNullOrEmpty()) {
                return
            }

            // The first result is the recognizer's best match. setText notifies the text listeners
            // added in onCreate, and the caret is then moved to the end.
            findViewById<EditText>(R.id.et_search).setText(results.first())
            findViewById<EditText>(R.id.et_search).setSelection(findViewById<EditText>(R.id.et_search).text.length)
        }
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        const val  DEFAULT_CODE = 0
    }

    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Disposing before super stops the search pipeline from delivering to a destroyed screen.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
