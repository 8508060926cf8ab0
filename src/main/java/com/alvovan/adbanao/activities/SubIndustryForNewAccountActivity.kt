/*
 * Lets the user pick a sub-industry from a list that can be narrowed by typed or spoken search. On
 * create it shows a loader and requests the current user's Firebase ID token, passing the result
 * to SubIndustryTokenListener3; with no network it only shows a snackbar. The search box feeds two
 * paths: a TextWatcher that filters industries in place on every edit, and a debounced RxJava
 * stream whose settled values go to IndustrySearchLogger. populateList rebuilds the adapter and
 * the select button's listener around a fresh shared holder for the picked item, and onDestroy
 * disposes the stream.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseImageActivity
import app.listeners.SubIndustryTokenListener3
import app.listeners.IndustrySearchLogger
import app.listeners.NonEmptyTextFilter
import app.listeners.SubIndustryBackClickListener
import app.listeners.SubIndustryClickListener
import app.listeners.SubIndustrySetter
import app.listeners.VoiceSearchClickListener
import app.collage.template.download.FileDownloader
import app.ui.adapter.SubIndustrySelectAdapter
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.Locale
import java.util.concurrent.TimeUnit

class SubIndustryForNewAccountActivity : BaseImageActivity() {

    /**
     * Stays null until assigned from outside these methods; while null the text watcher ignores
     * every edit, and once set it is the full list that blank searches restore.
     */
    var industries: List<SubIndustry>? = null
    var adapter: SubIndustrySelectAdapter? = null
    /**
     * onActivityResult only reacts when the returned request code equals this value and the result
     * is RESULT_OK.
     */
    @JvmField val speechRequestCode = 223

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The recognizer returns candidate phrases in EXTRA_RESULTS; only the first is used, and
        // setting it as the search text fires both the TextWatcher filter and the debounced
        // stream.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!results.isNullOrEmpty()) findViewById<EditText>(R.id.et_searchCountry)
                .setText(results.first())
        }
    }

    /**
     * Back always opens DashboardActivity with a cleared task instead of returning to the previous
     * screen, passing "4" under next_page; finish() then ends this screen as well.
     */
    override fun onBackPressed() {
        val intent = Intent(this@SubIndustryForNewAccountActivity, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("next_page", "4")
        startActivity(intent)
        finish()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_for_new_account)
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager =
            LinearLayoutManager(this)
        if (isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
            // getIdToken(false) reuses a cached token unless it has expired; with no signed-in
            // user the ?. chain stops, no listener is attached and the loader stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubIndustryTokenListener3(this))
        } else {
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
        }
        findViewById<ImageView>(R.id.iv_background_back)
            .setOnClickListener(SubIndustryBackClickListener(this))
        findViewById<ImageView>(R.id.iv_search_mic)
            .setOnClickListener(VoiceSearchClickListener(this))
        // Results are observed on the main thread so the subscriber can touch views; the stream
        // holds this activity, which is why onDestroy disposes it.
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_searchCountry))
            .debounce(400, TimeUnit.MILLISECONDS)  // Wait for 0.4 seconds
            .filter(NonEmptyTextFilter.instance)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndustrySearchLogger(this))

        findViewById<EditText>(R.id.et_searchCountry).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (industries == null) return
                // Blank or whitespace-only text shows the full list, but matching uses the
                // untrimmed text, so a leading space is part of the query.
                if (s.toString().trim().isNotEmpty()) {
                    val filteredList = ArrayList<SubIndustry>()
                        industries!!.forEach {
                            // Case-insensitive substring match on the name or, when present, the
                            // info text; for example "Bak" lowercases to "bak" and matches
                            // "Bakery", while an item with null industryInfo can match only by
                            // name.
                            if (it.industryName.lowercase(Locale.getDefault())
                                    .contains(s.toString().lowercase(Locale.getDefault())) ||
                                it.industryInfo?.lowercase(Locale.getDefault())
                                    ?.contains(s.toString().lowercase(Locale.getDefault())) == true
                            ) {
                                filteredList.add(it)
                            }
                        }
                    populateList(filteredList)
                } else {
                    populateList(industries!!)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Each call starts a new holder with no selection and rebinds the select button to it, so a
     * pick made before the list is refiltered is dropped; a null list is shown as empty.
     */
    fun populateList(list: List<SubIndustry>?) {
        // Holds the industry picked in the list until the select button is tapped
        val selectedIndustry = ObjectRef<SubIndustry>()
        findViewById<TextView>(R.id.buttonIndustrySelect)
            .setOnClickListener(SubIndustryClickListener(selectedIndustry, this))
        adapter = SubIndustrySelectAdapter(list.orEmpty(), SubIndustrySetter(selectedIndustry))
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).adapter = adapter
    }

    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Disposing before super.onDestroy stops further search emissions reaching the destroyed
     * activity, and clearing the field prevents a second dispose.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
