/*
 * Lets the user pick a sub-industry from a list that can be narrowed by typed or spoken search. On
 * create, if the network is up, it shows the loader and starts a Firebase ID-token request handled
 * by ChangeIndustryTokenListener. Each change to the search field goes two ways: a debounced Rx
 * stream feeds IndustrySearchListener, while a TextWatcher filters allSubIndustries locally, ranks
 * the hits with SearchRelevanceComparator and redraws them through showSubIndustries. Speech
 * results come back in onActivityResult and are written into the same field, so they follow both
 * paths.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_sub_industry_select.*
import androidx.core.view.ViewCompat
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util2.AppUtils
import app.listeners.BaseImageActivity
import app.listeners.ChangeIndustryCloseListener
import app.listeners.ChangeIndustryInsetsListener
import app.listeners.ChangeIndustryTokenListener
import app.listeners.IndustryChangeLambda
import app.listeners.IndustrySearchListener
import app.listeners.ChangeIndustryNonEmptyFilter
import app.listeners.ShowNotFoundIndustryDialogAction
import app.listeners.SpeechSearchClickListener
import app.ui.adapter.SubIndustryAdapter
import app.collage.template.download.FileDownloader

class ChangeIndustryActivity : BaseImageActivity() {

    /**
     * Replaced by a fresh adapter on every showSubIndustries call.
     */
    var adapter: SubIndustryAdapter? = null
    /**
     * onActivityResult only accepts recognizer results that carry this request code.
     */
    val SPEECH_REQUEST_CODE = 223
    /**
     * Full unfiltered list used by the local search. Nothing in this class assigns it, and while
     * it is null the TextWatcher does nothing.
     */
    var allSubIndustries: List<SubIndustry>? = null

    /**
     * Kept so that onDestroy can end the search stream.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Parses the JSON stored under "UserData" into the brand model on every call.
     */
    fun loadBrandDetails(): UploadBrandDetailsModel {
        val userData=getStringValue("UserData")
        val uploadBrandDetailsModel= Gson().fromJson(
                userData,
                UploadBrandDetailsModel::class.java
            )
        return uploadBrandDetailsModel

    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Picks the layout from the search field, not from the list: an empty field gives a
         * three-column grid and any text gives a list. It then installs a new adapter built from
         * the stored brand's subIndustryId, the current field text, the search flag and the
         * selection and not-found callbacks.
         */
        @JvmStatic
        fun showSubIndustries(sub_categorySelection: ChangeIndustryActivity,subIndustryList: List<SubIndustry>,search:Boolean) {

            // This re-reads and re-parses the stored brand JSON, once per keystroke while
            // searching.
            val brandDetailsModel = sub_categorySelection.loadBrandDetails()

            if(sub_categorySelection.et_searchCountry.text.isEmpty())
                sub_categorySelection.subIndustryRecylerView.layoutManager = GridLayoutManager(sub_categorySelection, 3)
            else
                AppUtils.setLinearLayout(1,false,sub_categorySelection.subIndustryRecylerView)

            sub_categorySelection.adapter=SubIndustryAdapter(subIndustryList,brandDetailsModel.subIndustryId, sub_categorySelection.et_searchCountry.text.toString(), search, IndustryChangeLambda(sub_categorySelection), ShowNotFoundIndustryDialogAction(sub_categorySelection))
            sub_categorySelection.subIndustryRecylerView.adapter = sub_categorySelection.adapter
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_select)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, ChangeIndustryInsetsListener.INSTANCE)
        }
        // The token request runs only when a network is available. Otherwise a snackbar is shown
        // and the loader stays hidden.
        if(isNetworkAvailable(this)){
            loader.visibility = View.VISIBLE
            val mAuth = FirebaseAuth.getInstance()
            // With no signed-in user the request is skipped and the loader stays visible.
            mAuth.currentUser?.getIdToken(false)?.addOnCompleteListener(
                ChangeIndustryTokenListener(this))
        }
        else{
            showSnackbar(rootView,getString(R.string.no_internet_connection))
        }
        iv_background_back.setOnClickListener(ChangeIndustryCloseListener(this))

        iv_search_mic.setOnClickListener(SpeechSearchClickListener(this))

        // The 400 ms debounce turns a burst of typing into one emission. The filter and
        // distinctUntilChanged then drop items, the latter skipping text equal to the previous
        // emission. Observing on the main thread lets IndustrySearchListener touch views.
        searchDisposable = FileDownloader.textChanges(et_searchCountry).debounce(400, TimeUnit.MILLISECONDS).filter(ChangeIndustryNonEmptyFilter.INSTANCE).distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(IndustrySearchListener(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

        // Unlike the debounced stream, this watcher runs synchronously on every single edit.
        et_searchCountry.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(etSearchText: Editable?) {

                allSubIndustries?.let { subIndustries ->
                    if (etSearchText.toString().trim().toString().isNotEmpty()) {
                        // The typewriter hint is hidden while there is search text and shown again
                        // once the field is empty.
                        typeWriterView.visibility = View.GONE

                        // The same industry can appear more than once: every matching keyword adds
                        // its own copy with matchKeyword set. For example, info "Bakery,Cakes"
                        // searched with "cakes" adds a copy whose matchKeyword is "Cakes".
                        val matchedIndustries = mutableListOf<SubIndustry>()

                        // Matches on the industry name first, then on the keywords of its info
                        for (industry in subIndustries) {
                            val subIndustryName =
                                industry.industryName.lowercase(Locale.ROOT)
                            val searchText =
                                etSearchText.toString().trim().toString().lowercase(
                                    Locale.ROOT
                                )


                            // Lets the fallback below tell whether this industry has already added
                            // anything.
                            val sizeBeforeMatch = matchedIndustries.size
                            // A name match clears matchKeyword on the object in allSubIndustries
                            // itself, so the comparator ranks it by its name.
                            if (subIndustryName.contains(searchText)){
                                industry.matchKeyword = null
                                matchedIndustries.add(industry)
                            }


                            else if (industry.industryInfo != null && (industry.industryInfo!!
                                    .lowercase(Locale.ROOT)).contains(etSearchText.toString().trim().toString().lowercase(Locale.ROOT))
                            ) {
                                // Each comma-separated part is compared untrimmed, ignoring case,
                                // against the trimmed search text.
                                val individualKeywords = industry.industryInfo!!.split(",")
                                for (keyword in individualKeywords) {
                                    if (keyword.equals(etSearchText.toString().trim().toString(), true)) {
                                        matchedIndustries.add(industry.copy(matchKeyword = keyword.trim().toString()))
                                    }
                                }
                            }

                            // Runs when nothing above matched, including an info that contains
                            // the text but has no keyword equal to it.
                            if (industry.industryInfo != null && matchedIndustries.size == sizeBeforeMatch) {
                                // Info is split on single spaces only, so commas stay attached to
                                // words. For example, "bakery, cakes" gives "bakery," and "cakes".
                                val searchWords = industry.industryInfo!!.lowercase(Locale.ROOT).trim().toString().split(" ")
                                val searchTextWords = etSearchText.toString().trim().toString().lowercase(Locale.ROOT).trim().toString().split(" ")

                                if (FileDownloader.matchesWords(searchWords, searchTextWords)) {
                                    // Once the whole info passes, each keyword is tested again
                                    // word by word, and each one that passes adds a copy tagged
                                    // with that keyword.
                                    val individualKeywords = industry.industryInfo!!.split(",")
                                    for (keyword in individualKeywords) {
                                        val keywordWords = keyword.lowercase(Locale.ROOT).split(" ")
                                        val trimmedSearchWords = etSearchText.toString().trim().toString().lowercase(Locale.ROOT).split(" ")

                                        if (FileDownloader.matchesWords(keywordWords, trimmedSearchWords)) {
                                            matchedIndustries.add(industry.copy(matchKeyword = keyword.trim().toString()))
                                        }
                                    }
                                }

                            }
                        }

                        val trimmedEditable = AppUtils.trimEditable(etSearchText)

                        // Matches are ranked against the trimmed text, with lower relevance values
                        // shown first.
                        if (matchedIndustries.size > 1) {
                            matchedIndustries.sortWith(SearchRelevanceComparator(trimmedEditable))
                        }

                        // Filtered results are shown with search set to true. Because the field is
                        // non-empty, they appear as a list.
                        showSubIndustries(this@ChangeIndustryActivity,matchedIndustries,true)

                    } else {

                        typeWriterView.visibility = View.VISIBLE
                        // Clearing the search restores the full list as a grid, with search set to
                        // false.
                        showSubIndustries(this@ChangeIndustryActivity,subIndustries,false)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // Disposing before super stops debounced emissions from reaching views of a destroyed
        // activity.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val spokenResults = data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS)
            // Only the first recognizer result is used. Setting it as the field text fires both
            // the TextWatcher and the debounced stream, and the cursor is then moved to the end.
            if(!spokenResults.isNullOrEmpty()){
                et_searchCountry.setText(spokenResults.first())
                et_searchCountry.setSelection(et_searchCountry.text.length)
            }
        }
    }
}
