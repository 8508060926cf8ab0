/*
 * Shows a grid of WhatsApp sticker categories and opens WhatsappStickerAllActivity with the chosen
 * category and a list of categories to page through. onCreate builds the adapter over the shared
 * `categories` list before it asks for a cached Firebase ID token. That token request goes out
 * only when the network is available and a user is signed in, and its result is handed to
 * ActivityTokenListener. loadCategories asks for a token the same way for one category, passing it
 * to CategoryTokenListener. A picked category reaches the next screen either from an adapter click
 * or from a result carrying the `categoryRequestCode` code.
 */
package com.alvovan.adbanao.whatsppsticker

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.glide.RemoteConfigHelper
import app.sticker.async.ActivityTokenListener
import app.sticker.async.BrandingClickListener
import app.sticker.async.CarouselImageBinder
import app.sticker.async.CategoryTokenListener
import app.sticker.async.FinishClickListener
import app.sticker.async.OpenSearchClickListener
import app.sticker.async.SubIndustryFilterClickListener
import app.sticker.async.WhatsAppCategoryAdapter
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_whatsapp_sticker_list.*
import org.json.JSONArray

class WhatsappStickerListActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only results whose request code equals this value and whose result is RESULT_OK are read in
     * onActivityResult.
     */
    @JvmField val categoryRequestCode = 234
    @JvmField var adapter: WhatsAppCategoryAdapter? = null
    /**
     * This same list instance is handed to the adapter and is also filtered in onActivityResult,
     * so changes to it show up in both places.
     */
    @JvmField val categories = ArrayList<WhatsappCategoryList>()
    /**
     * Each read parses the stored "UserData" JSON again with a new Gson, so callers get a fresh
     * object every time.
     */
    val uploadBrandDetailsModel: UploadBrandDetailsModel
        get() = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)


    /**
     * The loading animation stays visible until a listener hides it. With no signed-in user the
     * safe call skips the token request entirely.
     */
    fun loadCategories(category: WhatsappCategoryList, categoryList: List<WhatsappCategoryList>) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            // Passing false returns the cached ID token and only refreshes it once it has expired.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    CategoryTokenListener(
                        category,
                        this,
                        categoryList
                    ),
                )
        } else {
            loadingAnimation.visibility = View.GONE
            constraintSticker.showSnackbar(
                getString(R.string.no_internet_error)
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == categoryRequestCode && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<WhatsappCategoryList>("category")?.let { category ->
                val intent = Intent(this, WhatsappStickerAllActivity::class.java)
                // Matching is by null-ness only. If the selection has a null subIndustryId, only
                // categories with null are kept. If it has any id, every category with a non-null
                // id is kept, whatever its value.
                val similarCategoriesToBeDisplayed = arrayListOf<WhatsappCategoryList>().run {
                    addAll(
                        categories
                            // keeps categories whose sub-industry presence matches the selected one
                            .filter {
                                (category.subIndustryId == null) == (it.subIndustryId == null)
                            },
                    )
                    this
                }
                intent.putExtra("category", category)
                intent.putExtra("sticker_categories", similarCategoriesToBeDisplayed)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_sticker_list)
        // Insets are applied only on API 35 and up, where apps targeting it are drawn edge to
        // edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(constraintSticker) { v, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    left = systemInsets.left,
                    top = systemInsets.top,
                    right = systemInsets.right,
                    bottom = systemInsets.bottom,
                )
                // Consuming the insets stops them from reaching child views, so they are not
                // padded a second time.
                WindowInsetsCompat.CONSUMED
            }
        }


        iv_background_back.setOnClickListener(FinishClickListener(this))
        searchButton.setOnClickListener(OpenSearchClickListener(this))
        RemoteConfigHelper.run {
            if (isShowEvriTiaCarousel()) {
                // If the remote-config value is not a valid JSON array, the constructor throws and
                // onCreate fails. The page count is the array length, e.g. three entries give
                // three pages.
                val carouselArray =
                    JSONArray(remoteConfig.getString("whatsapp_sticker_carousel"))
                carousel_bg_removal.setImageListener(CarouselImageBinder(carouselArray))
                carousel_bg_removal.setPageCount(carouselArray.length())
            } else {
                cv_bg_removal.visibility = View.GONE
            }
        }
        // This path sends the adapter's full category list unfiltered, unlike the filtered list
        // built in onActivityResult. `adapter` is assigned before any click can arrive, so `!!`
        // holds here.
        adapter = WhatsAppCategoryAdapter(categories) { category ->
            val intent = Intent(this, WhatsappStickerAllActivity::class.java)
            val similarCategoriesToBeDisplayed = arrayListOf<WhatsappCategoryList>().run {
                addAll(
                    adapter!!.categories,
                )
                this
            }
            intent.putExtra("category", category)
            intent.putExtra("sticker_categories", similarCategoriesToBeDisplayed)
            startActivity(intent)
        }
        recyclerWhatsappStickers.adapter = adapter


        // The initial load uses the same cached-token request as loadCategories but hands the
        // result to ActivityTokenListener.
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ActivityTokenListener(this))
        } else {
            constraintSticker.showSnackbar(getString(R.string.no_internet_connection))
            loadingAnimation.visibility = View.GONE
        }


        brandingView.setOnClickListener(BrandingClickListener(this))

        allIndustryView.setOnClickListener(SubIndustryFilterClickListener(this))
    }
}
