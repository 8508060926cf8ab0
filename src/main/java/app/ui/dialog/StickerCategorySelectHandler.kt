/*
 * Function object given to CategoryAdapter; a tapped category loads its stickers, counted as
 * premium only when isPremium equals 1.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.StickerCategory

internal class StickerCategorySelectHandler(private val fragment: StickerBottomDialog) :
    (StickerCategory) -> Unit {
    override fun invoke(category: StickerCategory) {
            fragment.loadStickers(
                category.id,
                category.categoryName,
                category.isPremium != null && category.isPremium == 1
            )
    }
}
