/*
 * Acts on search results for the subcategory picker. Only a sub category pick does anything; the
 * other selection callbacks are empty. A pick returns the chosen model to the caller and closes
 * the search screen.
 */
package app.admin.callbacks

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ui.adapter.SearchCategoryAdapter
import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry

class SubcategoryPickListener(private val activity: SearchSubcategoryActivity) : SearchCategoryAdapter.SearchCategoryListener {
    override fun onCategorySelected(model: GetCategoryModel) {

    }

    override fun onSubCategorySelected(model: GetSubCategoryModel) {
        val returnIntent = Intent()
        // The whole model is put in the result under the key "subcategory", so the caller must
        // read that same key.
        returnIntent.putExtra("subcategory", model)
        // The result must be set before finish() for the calling activity to receive RESULT_OK
        // with this intent.
        activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
        activity.finish()
    }

    override fun onLottieVideoSelected(layoutCategory: LottieVideosLayoutCategories) {

    }

    override fun onIndustrySelected(industry: SubIndustry) {

    }

    override fun onWhatsappCategorySelected(model: WhatsappCategoryList) {

    }
}
