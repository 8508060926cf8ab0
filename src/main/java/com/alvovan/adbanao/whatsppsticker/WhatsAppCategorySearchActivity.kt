/*
 * Drives a sticker category search screen. onCreate sets the headings and the search hint. When a
 * network is available, it shows the loader and asks Firebase for the user's ID token, which goes
 * to AuthTokenCompleteListener. Typed text reaches CategorySearchListener through a debounced
 * RxJava stream, while the text watcher and the back and clear buttons each get a listener that
 * holds this activity. A chosen category goes back to the caller through returnSelectedCategory,
 * and the stream's subscription is released in onDestroy.
 */
package com.alvovan.adbanao.whatsppsticker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import app.sticker.async.AuthTokenCompleteListener
import app.sticker.async.BackPressClickListener
import app.sticker.async.CategorySearchListener
import app.sticker.async.ClearSearchClickListener
import app.sticker.async.NonEmptyTextPredicate
import app.sticker.async.SearchTextWatcher
import app.sticker.async.ZeroOffsetProvider
import app.collage.template.download.FileDownloader
import app.util.isNetworkAvailable
import app.util.showSnackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WhatsAppCategorySearchActivity : AppCompatActivity() {

    companion object {
        const val defaultCode = 0

        /**
         * Puts the category under the "category" extra, marks the result RESULT_OK and finishes,
         * so the calling activity gets it in onActivityResult.
         */
        fun returnSelectedCategory(act: WhatsAppCategorySearchActivity, category: WhatsappCategoryList) {
            val returnIntent = Intent()
            returnIntent.putExtra("category", category)
            act.setResult(Activity.RESULT_OK, returnIntent)
            act.finish()
        }
    }

    /**
     * Builds a new ChipsLayoutManager on every read, because a layout manager can serve only one
     * RecyclerView at a time; chips flow horizontally with scrolling enabled.
     */
    val LAYOUT_MANAGER: ChipsLayoutManager
        get() = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.NO_GRAVITY)
            .setScrollingEnabled(true)
            .setGravityResolver(ZeroOffsetProvider.INSTANCE)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .build()

    @JvmField val categoryList = arrayListOf<WhatsappCategoryList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        findViewById<TextView>(R.id.textViewTrending).apply {
            text = "Branding Stickers"
        }

        findViewById<TextView>(R.id.exploreCategoryTextView).apply {
            text = "Industry wise Stickers"
        }

        findViewById<EditText>(R.id.et_search).apply {
            hint = "Search sticker by topic"
        }


        // Offline, no token is requested, the loader is hidden and a snackbar appears. With no
        // signed-in user, nothing is requested and the loader stays visible.
        if (isNetworkAvailable(this)) {
            findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.VISIBLE
            val muser = FirebaseAuth.getInstance().currentUser
            if (muser != null) {
                // getIdToken(false) reuses the cached token unless it has expired; the listener
                // receives the task whether it succeeds or fails.
                muser.getIdToken(false).addOnCompleteListener(AuthTokenCompleteListener(this))
            }
        } else {
            showSnackbar(
                findViewById(R.id.rl_main_search),
                getString(R.string.no_internet_connection)
            )
            findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
        }


        // Emits only after 400 ms without a change, then drops text that NonEmptyTextPredicate
        // rejects and repeats of the last value. For example, typing "food" quickly yields one
        // "food". Results arrive on the main thread.
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_search)).debounce(400, TimeUnit.MILLISECONDS)
            .filter(NonEmptyTextPredicate.INSTANCE).distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategorySearchListener(this))
        // The watcher sees every change at once, including changes that the debounce and filters
        // swallow.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))


        // Sets the starting visibility from the box's text. When it is empty, both category lists
        // and their headings show and rv_search is INVISIBLE, keeping its space; any text flips
        // all five.
        findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility =
            if (findViewById<EditText>(R.id.et_search).text.isEmpty()) View.VISIBLE else View.GONE

        findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility =
            if (findViewById<EditText>(R.id.et_search).text.isEmpty()) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.textViewTrending).visibility =
            if (findViewById<EditText>(R.id.et_search).text.isEmpty()) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.exploreCategoryTextView).visibility =
            if (findViewById<EditText>(R.id.et_search).text.isEmpty()) View.VISIBLE else View.GONE

        findViewById<RecyclerView>(R.id.rv_search).visibility =
            if (findViewById<EditText>(R.id.et_search).text.isEmpty()) View.INVISIBLE else View.VISIBLE

        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener(
            BackPressClickListener(
                this
            )
        )

        findViewById<ImageView>(R.id.iv_search_cancel).setOnClickListener(
            ClearSearchClickListener(this)
        )
    }

    /**
     * Holds the subscription from onCreate so onDestroy can dispose it and stop text reaching the
     * listener once the activity is gone.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
