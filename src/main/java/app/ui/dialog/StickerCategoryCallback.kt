/*
 * Fills StickerBottomDialog's horizontal category strip when the category request succeeds, then
 * loads the first category's stickers. Taps on other categories reach loadStickers through
 * StickerCategorySelectHandler, so both paths pass the same id, name and premium flag. The error
 * and validation callbacks hide the loader and show a retry toast.
 */
package app.ui.dialog

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.CategoryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.StickerCategory
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

internal class StickerCategoryCallback(private val fragment: StickerBottomDialog) : ApiCallback<SuperResponse<List<StickerCategory>>>() {
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
            Toast.makeText(
                fragment.context,
                fragment.getString(com.adbanao.R.string.try_again),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
            Toast.makeText(
                fragment.context,
                fragment.getString(com.adbanao.R.string.try_again),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onSuccess(result: SuperResponse<List<StickerCategory>>?) {
        val response = result as SuperResponse<List<StickerCategory>>?
        if (fragment.context != null) {
            // The loader is hidden before the payload check, so a null list ends with no loader
            // and no categories.
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
            val categories = response?.response as List<StickerCategory>?
            if (categories != null) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerStickerCategory).layoutManager =
                    LinearLayoutManager(
                        fragment.requireContext(), RecyclerView.HORIZONTAL, false
                    )
                // The adapter gets the list as returned, with no filtering or reordering, so index
                // 0 below is also the first item shown.
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerStickerCategory).adapter =
                    CategoryAdapter(
                        categories,
                        StickerCategorySelectHandler(fragment)
                    )
                // Loads the first category right away so stickers show without a tap. An empty
                // list loads no stickers.
                if (categories.isNotEmpty()) fragment.loadStickers(
                    categories[0].id,
                    categories[0].categoryName,
                    categories[0].isPremium != null && categories[0].isPremium == 1
                )
            }
        }
    }
}
