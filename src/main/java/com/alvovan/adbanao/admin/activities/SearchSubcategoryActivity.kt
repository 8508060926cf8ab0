/*
 * Reuses the general search layout as a subcategory search. It hides the trending and category
 * sections, sizes the results list to the screen height minus 100 pixels and sets subcategory hint
 * and empty texts. Text changes go through an Rx stream that waits 400 ms, skips empty and
 * repeated values and passes each query to SearchTextChangeListener on the main thread.
 * SearchTextWatcher separately receives every edit. The stream subscription is disposed in
 * onDestroy.
 */
package com.alvovan.adbanao.admin.activities

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.admin.callbacks.SubcategorySearchClearClickListener
import app.admin.callbacks.SearchSubcategoryCloseListener
import app.admin.callbacks.SearchTextChangeListener
import app.admin.callbacks.SearchTextWatcher
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchSubcategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener(SearchSubcategoryCloseListener(this))
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE
        // On a screen 2000 pixels tall the list gets 1900 pixels; the 100 is in raw pixels, not
        // dp.
        findViewById<RecyclerView>(R.id.rv_search).layoutParams.height = height - 100

        findViewById<EditText>(R.id.et_search).hint = "Search Subcategory"
        findViewById<TextView>(R.id.textViewTrending).visibility = View.GONE
        findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_search).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<TextView>(R.id.tv_empty_search).text = "No subcategory found"

        findViewById<ImageView>(R.id.iv_search_cancel).setOnClickListener(SubcategorySearchClearClickListener(this))

        // search event binder
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_search)).debounce(400, TimeUnit.MILLISECONDS).filter {
            // Drops both null and empty text before distinctUntilChanged, so clearing the box
            // never triggers a search.
            it.isNullOrEmpty().not()
        }.distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SearchTextChangeListener(this))

        // search event listener
        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))
    }


    companion object {
        const val defaultCode = 0
    }

    /**
     * Set in onCreate and disposed in onDestroy, which ends the text stream with the activity.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
