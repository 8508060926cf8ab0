/*
 * Handles a tap on a Lottie video item. It first checks the stored "UserData" profile and shows a
 * brand-details dialog instead when the name is missing, when a "Business" profile has no logo, or
 * when a "Politician" profile has no photo. Otherwise it tags the item with the fragment's
 * selected layout name. It then opens ImageSliderViewActivity with the fragment's video list, the
 * tapped index and the paging state.
 */
package app.ui

import android.content.Intent
import app.util.getStringValue
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class LottieItemClickHandler(private val fragment: CategoryFragment2) : Function2<Any?, Any?, Unit> {
    override fun invoke(item: Any?, index: Any?) {
        val lottieItem = item as LottieVideoModel
        // Any Number is accepted, and fractions are truncated.
        val currentIndex = (index as Number).toInt()

        val strUserData = getStringValue("UserData")
        // Declared nullable because the parse can yield no object.
        val userData: UploadBrandDetailsModel? = Gson().fromJson(strUserData, UploadBrandDetailsModel::class.java)
        val name = userData?.name

        // A null profile also lands here, so the else branch runs only with a non-null userData,
        // and the !! calls below rely on that.
        if (name.isNullOrEmpty()) {
            fragment.showBrandDetailsDialog("Seems like your Business Name, Logo & Contact details are blank.\nPlease add them")
        } else {
            // A missing logo blocks only "Business" profiles, and other types go on to the photo
            // check.
            if (userData?.logo.isNullOrEmpty()) {
                if (userData!!.profile_type == "Business") {
                    fragment.showBrandDetailsDialog("Seems like your Business Logo  is blank.\nPlease add them")
                    return
                }
            }
            if (userData?.photo.isNullOrEmpty()) {
                if (userData!!.profile_type == "Politician") {
                    fragment.showBrandDetailsDialog("Seems like your Photo is blank.\nPlease add them")
                    return
                }
            }
            lottieItem.videoCategoryName = fragment.selectedLayoutName

            val intent = Intent(fragment.context, ImageSliderViewActivity::class.java).apply {
                putExtra("lottie_list", fragment.videos)
                putExtra("from", "lottie")
                putExtra("current_index", currentIndex)
                // The page is sent one-based, so a currentPage of 0 is sent as 1.
                putExtra("current_page", fragment.currentPage + 1)
                putExtra("totalPage", fragment.startPage)
                putExtra("lottie_category", fragment.selectedCategoryId)
                putExtra("lottie_category_name", lottieItem.videoCategoryName)
            }

            fragment.startActivity(intent)
        }
    }
}
