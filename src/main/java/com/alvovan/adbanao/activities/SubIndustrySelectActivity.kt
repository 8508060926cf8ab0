/*
 * Shows a sub-industry picker and saves the chosen one as part of a user profile map. onCreate
 * requests the user's ID token, asks Firebase Dynamic Links for a short referral link stored in
 * referralLink, wires the back, mic and save buttons, and runs AdIdRetriever.retrieveAdId on an IO
 * dispatcher. Typing toggles the hint and search-loader views immediately, while a 400 ms
 * debounced RxJava stream passes settled queries to IndustrySearchCallback; refreshList rebuilds
 * the adapter for whatever list it receives. saveIndustry gathers stored user values into a map
 * and passes it, together with a fresh ID token, to SubIndustryTokenListener, and openDashboard
 * ends the flow.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseImageActivity
import app.listeners.IndustrySearchCallback
import app.listeners.LinkCreatedFailureListener
import app.listeners.DynamicLinkSuccessListener
import app.listeners.ShortLinkBuilder
import app.listeners.AdIdRetriever
import app.listeners.SubIndustrySpeechSearchClickListener
import app.listeners.SubIndustryCloseListener
import app.listeners.SubIndustryConfirmClickListener
import app.listeners.SubIndustryNonEmptyFilter
import app.listeners.SubIndustrySelectCallback
import app.listeners.NotFoundIndustryAction
import app.listeners.SubIndustryTokenListener
import app.listeners.SubIndustryTokenListener2
import app.listeners.InsetsPaddingListener2
import app.collage.template.download.FileDownloader
import app.ui.adapter.SubIndustryAdapter
import app.ui.adapter.SearchCategoryAdapter
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.nitish.typewriterview.TypeWriterView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SubIndustrySelectActivity : BaseImageActivity() {

    var industries: List<SubIndustry>? = null
    var adapter: SubIndustryAdapter? = null
    /**
     * Read by refreshList to mark the chosen row and to decide whether the save button stays
     * visible.
     */
    @JvmField var selectedIndustry: SubIndustry? = null
    /**
     * Set only through the onSucess callback once the short-link request completes; until then
     * saveIndustry sends null for my_referral_link.
     */
    var referralLink: String? = null
    var subCategory: GetSubCategoryModel? = null
    var category: GetCategoryModel? = null
    /**
     * saveIndustry falls back to ANDROID_ID when this is still null.
     */
    var deviceUuid: String? = null
    var searchCategoryAdapter: SearchCategoryAdapter? = null
    private var searchDisposable: Disposable? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField val speechRequestCode = 223

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_select)
        // Window-inset padding is applied only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), InsetsPaddingListener2.INSTANCE)
        }
        FirebaseAnalytics.getInstance(this)
            ?.logEvent("subindustry_page_open", Bundle())
        if (isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
            // With no signed-in user the ?. chain attaches no listener and the loader remains
            // visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubIndustryTokenListener2(this))
        } else {
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
        }
        findViewById<ImageView>(R.id.iv_background_back).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_background_back)
            .setOnClickListener(SubIndustryCloseListener(this))

        findViewById<ImageView>(R.id.iv_search_mic)
            .setOnClickListener(SubIndustrySpeechSearchClickListener(this))

        // Passed to both the success and failure listeners, so either outcome can write
        // referralLink.
        val onSucess: (link: String) -> Unit = {
            referralLink = it
        }
        // The long link is the referral prefix followed by the stored UserId; Firebase then
        // shortens it asynchronously.
        val linkFullUrl = DeepLinkHandler.referralLinkPrefix + getStringValue("UserId")
        Log.d("dynamic_lik", "linkFullUrl before ${linkFullUrl}")
        Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT, ShortLinkBuilder(linkFullUrl))
            .addOnSuccessListener(DynamicLinkSuccessListener(onSucess, linkFullUrl))
            .addOnFailureListener(LinkCreatedFailureListener(onSucess))
        findViewById<Button>(R.id.saveAndContinueButton).setOnClickListener(
            SubIndustryConfirmClickListener(
                this
            )
        )
        // Here distinctUntilChanged runs before the non-empty filter, so it compares every settled
        // value, including empty ones.
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_searchCountry))
            .debounce(400, TimeUnit.MILLISECONDS)  // Wait for 0.4 seconds
            .distinctUntilChanged()
            .filter(SubIndustryNonEmptyFilter.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndustrySearchCallback(this))

        findViewById<EditText>(R.id.et_searchCountry).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Edits are ignored until industries is set, so early typing does not toggle these
                // views.
                if (industries == null) return
                findViewById<LinearLayout>(R.id.noIndustryFound).visibility = View.GONE
                if (s.toString().trim().isNotEmpty()) {
                    findViewById<TypeWriterView>(R.id.typeWriterView).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.VISIBLE
                } else {
                    findViewById<TypeWriterView>(R.id.typeWriterView).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
                    refreshList(industries!!)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // lifecycleScope cancels this coroutine when the activity is destroyed; withContext keeps
        // the retrieval off the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                AdIdRetriever(this@SubIndustrySelectActivity).retrieveAdId()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The category extras are added only when those fields are non-null; finishAffinity then
     * closes this activity and the ones below it in the task that share its affinity.
     */
    fun openDashboard(userId: Int?) {
        val intent = Intent(this@SubIndustrySelectActivity, DashboardActivity::class.java)
        subCategory?.let {
            intent.putExtra("sub_category_obj", it)
        }
        category?.let {
            intent.putExtra("category_obj", it)
        }
        intent.putExtra(
            "show_free_credit_dialog",
            true
        )  // agar  subindustry activity me se dashboard me aa rahe hain free credit show karne ke liye
        intent.putExtra(
            "number_of_free_credit", userId
        )
        startActivity(intent)
        finishAffinity()
    }

    /**
     * An empty search box gives a three-column grid and any query gives a vertical list, so the
     * layout follows the current text rather than the list's contents.
     */
    fun refreshList(list: List<Any>, isFromCategory: Boolean = false) {
        if (findViewById<EditText>(R.id.et_searchCountry).text.isEmpty()) {
            findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager =
            GridLayoutManager(this@SubIndustrySelectActivity, 3)
        } else findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager =
            LinearLayoutManager(this@SubIndustrySelectActivity, RecyclerView.VERTICAL, false)
        // Only SubIndustry elements are compared by id; for example, with selected id 7 and a list
        // holding ids 3 and 5, indexOfFirst returns -1 and the save button is hidden. This method
        // never makes the button visible again.
        if (selectedIndustry != null) {
            if (list.indexOfFirst {
                    it is SubIndustry && it.id == selectedIndustry!!.id
                } == -1) {
                findViewById<Button>(R.id.saveAndContinueButton).visibility = View.GONE
            }
        }
        // The adapter receives the current query text and the selected id, so it can render both
        // the chosen row and the search state from this snapshot.
        adapter = SubIndustryAdapter(
            list, selectedIndustry?.id,
            findViewById<EditText>(R.id.et_searchCountry).text.toString(),
            isFromCategory,
            SubIndustrySelectCallback(this),
            NotFoundIndustryAction(this)
        )
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!results.isNullOrEmpty()) {
                findViewById<EditText>(R.id.et_searchCountry).setText(results.first())
                // Moves the cursor to the end of the recognized text; setText has already
                // triggered the watcher and the debounced stream.
                findViewById<EditText>(R.id.et_searchCountry)
                    .setSelection(findViewById<EditText>(R.id.et_searchCountry).text.length)
            }
        }
    }

    /**
     * Shows the loader, then builds a profile from stored preferences, fixed defaults and device
     * identifiers; nothing is sent until the ID token task completes and SubIndustryTokenListener
     * receives the map.
     */
    fun saveIndustry(industry: SubIndustry) {
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
        val userProfile = HashMap<String, Any?>()
        userProfile["name"] = getStringValue("full_name")
        userProfile["user_name"] = getStringValue("full_name")
        userProfile["slogan"] = ""
        userProfile["logo"] = ""
        userProfile["photo"] = ""
        userProfile["address"] = ""
        userProfile["website"] = ""
        userProfile["contact_no"] = getStringValue("mobile_number")
        userProfile["email_id"] = getStringValue("user_email")
        userProfile["products_services"] = ""
        userProfile["extra_element"] = ""
        userProfile["user_id"] = getStringValue("UserId")
        userProfile["profile_type"] = industry.industry
        userProfile["organization"] = ""
        userProfile["designation"] = ""
        userProfile["partylogourl"] = ""
        userProfile["header_image"] = ""
        userProfile["sub_industry_id"] = industry.id
        // The social flags and isPrimary are sent as strings, not booleans or numbers.
        userProfile["facebook"] = "false"
        userProfile["instagram"] = "false"
        userProfile["twitter"] = "false"
        userProfile["linkedin"] = "false"
        // Read from the app_language_pref preferences, so this is null if no language has been
        // saved.
        userProfile["app_language"] =
            AppController.getInstance().getAppContext()
                .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).getString("app_language", null)
        userProfile["template_prefer_language"] = null
        userProfile["my_referral_link"] =
            referralLink
        userProfile["isPrimary"] = "1"
        userProfile["campaign_source"] = DeepLinkHandler.campaignSource
        userProfile["uid"] = FirebaseAuth.getInstance().uid
        // user_device_id is always ANDROID_ID, whereas device_uuid uses it only as a fallback for
        // deviceUuid.
        userProfile["user_device_id"] =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        userProfile["device_uuid"] =
            deviceUuid ?: Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // The same stored invited_by value is sent under two keys.
        userProfile["refered_by"] = getStringValue("invited_by")
        userProfile["refer_by"] = getStringValue("invited_by")
        // getIdToken(false) returns the cached token unless it has expired, and the listener gets
        // the profile map and the chosen industry to finish the save.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(
                SubIndustryTokenListener(userProfile, this, industry)
            )
    }
}
