/*
 * Lets an admin search templates by keyword and open a chosen result in SubCategoryAdminActivity.
 * Typing feeds two paths. A TextWatcher swaps the cancel icon between search and close. An Rx
 * stream from FileDownloader.textChanges debounces the text, drops empty and repeated values and
 * hands each query to SearchQueryListener on the main thread. A search first fetches a Firebase ID
 * token, and MasterSearchKeywordCompleteListener receives the query. The stream's subscription is
 * kept in searchDisposable and disposed in onDestroy.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.admin.callbacks.MasterAdminSearchCloseListener
import app.admin.callbacks.MasterSearchKeywordCompleteListener
import app.admin.callbacks.SearchClearClickListener
import app.admin.callbacks.SearchQueryListener
import app.collage.template.download.FileDownloader
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MasterAdminSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener(MasterAdminSearchCloseListener(this))
        findViewById<ImageView>(R.id.iv_search_cancel).setOnClickListener(SearchClearClickListener(this))
        // search event binder
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the search icon while the box is empty and the close icon once it has
                    // text.
                    findViewById<ImageView>(R.id.iv_search_cancel).setImageResource(if (s.isEmpty()) R.drawable.ic_search_icon else R.drawable.ic_close)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Typing "shoe" and then "shoes" within 400 ms emits only "shoes". Clearing the box emits
        // nothing, and typing "shoes" again afterwards is suppressed because it matches the last
        // emitted value.
        searchDisposable = FileDownloader.textChanges(findViewById<EditText>(R.id.et_search)).debounce(400, TimeUnit.MILLISECONDS).filter {
            it.isNotEmpty()
        }.distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SearchQueryListener(this))
    }

    /**
     * Hides the search icon and shows the loader while the token request runs. When offline, it
     * hides the loader and shows a snackbar without touching the icon.
     */
    fun searchTemplates(query: String?) {
        if (this.isNetworkAvailable()) {
            findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(MasterSearchKeywordCompleteListener(query, this@MasterAdminSearchActivity))
        } else {
            findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_main_search).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    companion object {
        const val defaultCode = 0

        /**
         * Copies the template's fields into extras and starts SubCategoryAdminActivity for a
         * result with the activity's requestCode (128). A null subIndustryIdList becomes an empty
         * list, so the sub_industry_type extra is always present.
         */
        fun openSubcategory(activity: MasterAdminSearchActivity, template: GetTemplatesModel) {
            val intent = Intent(activity, SubCategoryAdminActivity::class.java)
            intent.putExtra("is_admin", true)
            intent.putExtra("feature_image", template.featureImage)
            intent.putExtra("is_status", template.showInStatus)
            intent.putExtra("category_id", template.categoryId)
            intent.putExtra("aspect_ratio", template.aspect_ratio)
            intent.putExtra("industry", template.industry)
            intent.putExtra("sub_category_id", template.sub_category_id)
            intent.putExtra("language", template.language)
            intent.putExtra("template_name", template.templateName)
            intent.putExtra("caption", template.caption)
            intent.putExtra("event_id", template.eventId)
            intent.putStringArrayListExtra("sub_industry_type",
                ArrayList<String>().apply { template.subIndustryIdList?.let { addAll(it) } })
            intent.putExtra("template", template)
            activity.startActivityForResult(intent, activity.requestCode)
        }
    }

    val requestCode = 128

    /**
     * Holds the search stream subscription; disposing it in onDestroy stops debounced queries from
     * reaching a destroyed activity.
     */
    private var searchDisposable: Disposable? = null

    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }

}
